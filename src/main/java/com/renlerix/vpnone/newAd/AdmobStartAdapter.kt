/*
 * Loads and shows app-open ads through the Google Mobile Ads AppOpenAd API behind the AdAdapter
 * interface. loadAd calls AppOpenAd.load and suspends until the load callback resumes it with the
 * ad or with null. On success, it attaches a paid-event listener if the VPN is connected and
 * either Google package name is missing from the installed-package list; the listener logs revenue
 * and uploads it tagged with the selected server host. showAd sets a full-screen callback, which
 * runs the caller's callback on dismissal or on failure to show, then displays the ad over the
 * given activity.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ads.listener.AdAdapter
import app.net.api.AdValueBean
import com.vpnlib.core.VpnStateHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.net.api.uploadValues
import com.renlerix.vpnone.model.MainVModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AdmobStartAdapter() : AdAdapter<AppOpenAd> {

    override suspend fun loadAd(
        adUnitId: String,
        context: Context,
        placement: String,
        callback:() -> Unit
    ): AppOpenAd? = suspendCancellableCoroutine<AppOpenAd?> {
        // A fresh request with no extra parameters is built for each load.
        val adRequest =
            AdRequest.Builder()
        AppOpenAd.load(
            context,
            adUnitId,
           adRequest.build(),
            1, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    // The caller is resumed first, and the tracking setup below runs afterwards;
                    // the empty lambda is the cancellation handler.
                    it.resume(appOpenAd){

                    }
                    // An exception during tracking setup is caught and ignored, so the ad already
                    // handed back is unaffected.
                    try {
                        if (VpnStateHolder.state == VPN.VPNState.CONNECTED){
                            if (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms") || !ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gsf")){
                                // The host is captured at load time, and paid events are skipped
                                // when it is null or empty.
                                val currentServerHost = MainVModel.selectedServer.value?.host
                                appOpenAd.setOnPaidEventListener { adValue ->
                                    if (currentServerHost.isNullOrEmpty()) return@setOnPaidEventListener
                                    // The record has the same shape as the banner one but is
                                    // tagged "open".
                                    val paidValue = AdValueBean(
                                        remoteip = currentServerHost,
                                        advid = adUnitId,
                                        currencycode = adValue.currencyCode,
                                        precisiontype = adValue.precisionType,
                                        valuemicros = adValue.valueMicros,
                                        adcode = "admob",
                                        adformat = "open"
                                    )
                                    ExtAuthHelper.logAdRevenue(adValue.valueMicros,adValue.currencyCode,"admob",adUnitId,placement)
                                    // The upload runs in GlobalScope, detached from the caller's
                                    // lifecycle.
                                    GlobalScope.launch { uploadValues(listOf(paidValue)) }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                    Log.d("Admanage", "拉取开屏成功,id:${adUnitId}")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load resumes with null, which is how the caller learns of the
                    // failure.
                    it.resume(null) {

                    }
                    Log.d(
                        "Admanage",
                        "拉取开屏失败,id:${adUnitId}"
                    )
                }
            })
    }

    override suspend fun showAd(
        ad: Any?,
        activity: Activity,
        adUnitId: String,
        placement: String,
        container: ViewGroup?,
        callback: () -> Unit
    ) {
        // Objects other than an AppOpenAd are ignored, and the callback never runs for them.
        if (ad is AppOpenAd) {
            // The callback is set before show so that dismissal and failure to show are both
            // observed, and each of them invokes the caller's callback.
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(
                        "Admanage",
                        "开屏广告关闭 ${ad.adUnitId}"
                    )
                    callback()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    callback()
                }

                // Showing alone does not invoke the callback, so the caller proceeds only after
                // the ad closes or fails.
                override fun onAdShowedFullScreenContent() {
                    Log.d(
                        "Admanage",
                        "开屏广告展示 ${ad.adUnitId}"
                    )
                }
            })
            ad.show(activity)
        }
    }

    /**
     * This matches the "open" adformat tag in the revenue record.
     */
    override fun adType(): String {
        return "open"
    }
}
