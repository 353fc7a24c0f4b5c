package app.client.main.ads

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.listener.AdLoadedListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.renlerix.base114.net.api.AdConfig
import com.renlerix.vpnone.newAd.AdManage
import com.renlerix.vpnone.ui114.ReportActivity
import kotlinx.coroutines.launch

/**
 * The report screen's super banner: once loaded it goes into the ad container and reports its
 * paid value; if it fails, the native ad shows there instead.
 */
class AdBannerListener(
    private val activity: ReportActivity,
    private val adView: AdView,
    private val onLoaded: (AdView) -> Unit,
    private val config: AdConfig,
) : AdListener() {
    override fun onAdLoaded() {
        Log.d("AdManage", "Super Banner loaded")
        AdManage.superBannerLoading = false
        onLoaded(adView)
        adView.setOnPaidEventListener(AdLoadedListener(config.source[0].id, config))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("AdManage", "Super Banner failed: ${error.message}")
        AdManage.superBannerLoading = false
        activity.lifecycleScope.launch {
            AdManage.show("nav", "report", activity, activity.binding.adContainer)
        }
    }
}
