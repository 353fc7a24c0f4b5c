package app.ads.listener

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * One ad source type: loads an ad for a place and shows a loaded one.
 */
interface AdAdapter<T> {
    suspend fun loadAd(adId: String, context: Context, tag: String, callback: () -> Unit): T?

    suspend fun showAd(ad: Any?, activity: Activity, adId: String, adName: String, container: ViewGroup?, callback: () -> Unit)

    fun adType(): String
}
