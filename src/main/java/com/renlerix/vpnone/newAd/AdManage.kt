/*
 * Keeps one shared pool of ad objects, which loadAll fills from adConfigs and show draws from by
 * type and place. Call loadAll before show: with an empty pool, show tries nothing and only runs
 * the callback. Both functions work on the IO dispatcher, and each path that shows no ad runs
 * after on Main.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads.listener.AdAdapter
import com.renlerix.base114.net.api.AdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Vector

object AdManage {
    private var initialized = false
    var adConfigs = arrayListOf<AdConfig>()
    var superBannerLoading = false
    internal var loadedAds = Vector<AdOBJ>()
    /**
     * Ads listed here are taken out of loadedAds at the start of the next loadAll.
     */
    internal var expiredAds = Vector<AdOBJ>()
    /**
     * Each entry is keyed by the adapter's own adType(), so two adapters reporting the same type
     * would leave only the later one.
     */
    internal val adapters: Map<String, AdAdapter<*>> = mapOf(
        AdmobInsertAdapter().let { it.adType() to it }, AdmobStartAdapter().let { it.adType() to it },NavGetter().let { it.adType() to it },
        AdmobRequester().let { it.adType() to it }
    )

    suspend fun show(
        type: String,
        place: String,
        activity: Activity,
        viewGroup: ViewGroup? = null,
        after: () -> Unit = {},
    ) = withContext(Dispatchers.IO) {
        try {
            // If no loaded ad has exactly this place, no ad is tried and after runs at once.
            loadedAds.find { it.place == place } ?: run {
                Log.d("aaa", "3")
                withContext(Dispatchers.Main) {
                    after()
                }
                return@withContext
            }
            //非开屏
            if (type != "open") {
                loadedAds.filter {
                    // The home place also accepts "nav" ads.
                    if (place == "home") {
                        it.type == type || it.type == "nav"
                    } else it.type == type
                }.sortedByDescending {
                    it.place == place
                }.sortedByDescending {
                    // This sort is stable, so priority decides the order and a place match only
                    // breaks ties: priority 2 at another place comes before priority 1 at this
                    // place.
                    it.priority
                }.takeUnless {
                    it.isEmpty()
                } ?.apply {
                        forEach { adObj: AdOBJ ->
                            if (adObj.showAd(activity, viewGroup, after)) {
                                return@withContext
                            }
                        }
                        // None was shown, so the callback runs here, once.
                        withContext(Dispatchers.Main) { after() }
                    } ?: run {
                    withContext(Dispatchers.Main) {
                        after()
                    }
                }
                return@withContext
            }

            loadedAds.filter {
                // Open requests also accept "int" ads.
                it.type == type || it.type == "int"
            }.sortedByDescending {
                it.place == place
            }.sortedByDescending {
                it.priority
            }.takeUnless {
                it.isEmpty()
            } ?.also {
                it.forEach { adobj ->
                    Log.d("AdTask", "类型" + adobj.type + " 位置" + adobj.place + " 权重 " + adobj.priority)
                }
            }?.apply {
                forEach { adObj: AdOBJ ->
                    if (adObj.showAd(activity, viewGroup, after)) {
                        return@withContext
                    }
                }
                withContext(Dispatchers.Main) { after() }
            } ?: run {
                withContext(Dispatchers.Main) { after() }
                return@withContext
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After an error the callback still runs, so the caller is not left waiting.
            withContext(Dispatchers.Main) { after() }
        }
    }

    suspend fun loadAll(context: Context) = withContext(Dispatchers.IO) {
        // Expired ads go first, so their places get new objects in this same pass.
        loadedAds.removeAll(expiredAds)
        expiredAds.clear()
        try {
            // The filter checks the pool before anything is added, so two configs with the same
            // place each get an AdOBJ.
            adConfigs.filter { config ->
                loadedAds.all {
                    it.place != config.place
                }
            }.forEach { config ->
                loadedAds.add(AdOBJ(config.place, context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
