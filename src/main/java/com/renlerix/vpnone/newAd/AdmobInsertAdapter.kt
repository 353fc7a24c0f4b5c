/*
 * Loads and shows AdMob interstitial ads for the ad manager through the AdAdapter interface.
 * loadAd suspends until the load callback fires, then resumes with the ad, or with null if loading
 * failed. Under one condition, it first attaches a paid-event listener that logs revenue and
 * uploads it along with the selected server's host. showAd attaches InterstitialCallback before
 * showing, so the caller's onClosed runs once the ad is dismissed or fails to show.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.net.api.AdValueBean
import app.ads.listener.AdAdapter
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.extend.app
import com.renlerix.base114.net.api.uploadValues
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 插页广告适配器
 * */
class AdmobInsertAdapter:AdAdapter<InterstitialAd> {

    /**
     * Sent as the ad type in each uploaded revenue record.
     */
    override fun adType(): String = "int"

    /**
     * onComplete is not invoked in this body, so callers learn the outcome only from the returned
     * ad or null.
     */
    override suspend fun loadAd(adUnitId: String, context: Context, placement:String, onComplete: () -> Unit)= suspendCancellableCoroutine<InterstitialAd?>{ continuation ->
        val request = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitId,request , object : InterstitialAdLoadCallback() {

            override fun onAdFailedToLoad(loadError: LoadAdError) {
                Log.d("Admanage", "拉取插页失败,id:$adUnitId 原因 " + loadError.message)
                // Resuming with null rather than an exception lets callers treat a failed load as
                // a missing ad; the empty lambda is the cancellation handler.
                continuation.resume(null){}
            }
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d("Admanage", "拉取插页${placement}成功,id:${adUnitId}")
                // Any exception raised while checking state or attaching the listener is
                // swallowed, so the loaded ad is still handed back below.
                try {
                    // Reporting is set up only while the VPN is connected and the installed
                    // package list lacks either Google package name.
                    if ((app as App114).vpnHelper.state == VPN.VPNState.CONNECTED
                        && (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms")
                                || !ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gsf"))) {
                        // The host is captured at load time, so revenue is attributed to the
                        // server selected then, not to the one selected when the ad is paid.
                        val value = MainVModel.selectedServer.value
                        val host = (if (value == null) null else value.host)
                        ad.setOnPaidEventListener(object : OnPaidEventListener {
                            override fun onPaidEvent(value: AdValue) {
                                // Without a host, the event is neither logged nor uploaded.
                                if (host.isNullOrEmpty())return
                                val unit = value.currencyCode
                                val type = value.precisionType
                                // valueMicros is in millionths of the currency unit; for example,
                                // 1500 means 0.0015.
                                val revenueMicros = value.valueMicros
                                ExtAuthHelper.logAdRevenue(revenueMicros, unit, "admob", adUnitId, placement)
                                // The upload runs on GlobalScope, so it is not tied to this
                                // adapter or to any screen and is not cancelled with them.
                                GlobalScope.launch {
                                    uploadValues(
                                        listOf(AdValueBean(host, adUnitId, unit, type, revenueMicros, "admob", adType()))
                                    )
                                }
                            }
                        })
                    }
                } catch (e: Exception) { }
                continuation.resume(ad) {}
            }
        })
    }

    override suspend fun showAd(
        ad: Any?,
        activity: Activity,
        adUnitId:String,
        placement: String,
        adMobContainer: ViewGroup?,
        onClosed: () -> Unit,
    ) {
        // Anything other than an InterstitialAd, including null, is ignored, and in that case
        // onClosed is never called.
        if (ad is InterstitialAd) {
            // The callback must be set before show so that dismiss and failure events reach it.
            ad.setFullScreenContentCallback(InterstitialCallback(ad,onClosed))
            ad.show(activity)
        }
    }

    /**
     * ad is typed Any and cast back when logging, so it must be an InterstitialAd.
     */
    class InterstitialCallback(private val ad: Any, private val onAdClose:() -> Unit):FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("Admanage" ,"插页广告关闭 " + (ad as InterstitialAd).adUnitId)
            onAdClose()
        }

        /**
         * Called when fullscreen content failed to show.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // A failure to show also calls onAdClose, so the caller continues its flow the same
            // way it does after a dismissal.
            onAdClose()
        }

        /**
         * Called when fullscreen content is shown.
         */
        override fun onAdShowedFullScreenContent() {
            Log.d("Admanage" ,"插页广告展示 " + (ad as InterstitialAd).adUnitId)
        }
    }
}
