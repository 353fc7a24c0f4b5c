/*
 * Loads one AdMob native ad as a suspend call and later binds it into an inflated layout inside a
 * caller-supplied container. loadAd wraps the callback-based AdLoader in a cancellable coroutine:
 * a loaded ad resumes it with the ad, and a load failure or the click cap resumes it with null.
 * Clicks are counted in shared preferences under "todayTimes", reset once the stored "expair"
 * second has passed, and checked against "click_limit" before each request. The NativeAd that
 * loadAd returns is what showAd expects as loadedAd, and adType labels this adapter "nav".
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ads.listener.AdAdapter
import app.log.AppLog
import app.sp.SpUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import app.net.api.AdValueBean
import com.vpnlib.core.VpnStateHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.net.api.uploadValues
import com.renlerix.vpnone.model.MainVModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar

class NavGetter : AdAdapter<NativeAd> {

    override suspend fun loadAd(adId: String, context: Context, tag: String, callback: () -> Unit) =
        suspendCancellableCoroutine<NativeAd?> { continuation ->
            val loader = AdLoader.Builder(context, adId)
            try {
                loader.forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {

                        // Ends the suspension with the ad, while the log and the revenue hook
                        // below still run on this same callback afterwards.
                        continuation.resume(nativeAd) { }

                        Log.d("Admanage", "拉取原生" + tag + "成功,id:" + adId)

                        try {
                            // The paid-event listener is attached only when the VPN state is
                            // CONNECTED and at least one of the two Google packages is missing
                            // from the installed list.
                            val vpnConnected = VpnStateHolder.state == VPN.VPNState.CONNECTED

                            if (vpnConnected) {

                                if (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms") || !ExtAuthHelper.installedPackageNames(
                                        context
                                    )
                                        .contains("com.google.android.gsf")
                                ) {

                                    // The host is read once at load time and captured by the
                                    // listener, so later server changes do not alter the host
                                    // reported for this ad's paid events.
                                    val host = MainVModel.selectedServer.value?.host

                                    // Each paid event with a non-empty host builds one
                                    // AdValueBean, logs revenue through ExtAuthHelper and uploads
                                    // a one-item list on GlobalScope, so the upload is not tied to
                                    // the caller's lifecycle.
                                    nativeAd.setOnPaidEventListener(OnPaidEventListener {

                                        if (!host.isNullOrEmpty()) {

                                            // valueMicros is in millionths of the currency unit,
                                            // so 12500 means 0.0125.
                                            var bean = AdValueBean(
                                                host,
                                                adId,
                                                it.currencyCode,
                                                it.precisionType,
                                                it.valueMicros,
                                                "admob",
                                                "nav"
                                            )
                                            ExtAuthHelper.logAdRevenue(
                                                it.valueMicros,
                                                it.currencyCode,
                                                "admob",
                                                adId,
                                                tag
                                            )
                                            GlobalScope.launch { uploadValues(listOf(bean)) }
                                        }

                                    })

                                }
                            }

                        } catch (e: Exception) {

                        }

                    }

                })
            } catch (e: RemoteException) {
                AppLog.d("Failed to add google native ad listener", e)
            }

            try {
                loader.withAdListener(object : AdListener() {

                    override fun onAdClosed() {
                        Log.d("Admanage", "关闭")
                    }

                    override fun onAdFailedToLoad(loadError: LoadAdError) {
                        // A failed load ends the suspension with null, the same result the capped
                        // branch gives.
                        continuation.resume(null) {}

                        Log.d(
                            "Admanage",
                            "拉取原生失败,id:" + adId + " 原因 " + loadError.message
                        )
                    }

                    override fun onAdClicked() {
                        Log.d("Admanage", "点击")


                        // Each click raises the shared counter, and the next loadAd compares it
                        // with click_limit.
                        SpUtils.getInstance().putInt("todayTimes", SpUtils.getInstance().getInt("todayTimes", 0) + 1)

                        AppLog.d("todayTimes", SpUtils.getInstance().getInt("todayTimes", 0))


                    }
                })
            } catch (e: RemoteException) {
                AppLog.d("Failed to set AdListener.", e)
            }

            // "expair" holds epoch seconds, so the current time is divided by 1000 before
            // comparing, and a stored zero means no window has been recorded, so the counter is
            // kept.
            if (SpUtils.getInstance().sp.getLong("expair", 0L) != 0L && SpUtils.getInstance().sp.getLong(
                    "expair",
                    0L
                ) < System.currentTimeMillis() / 1000
            ) {
                // The window has expired, so the counter is reset and the block below opens a new
                // window.
                SpUtils.getInstance().putInt("todayTimes", 0)
            }
            // A new expiry is stamped whenever the count is zero, so it moves forward on each load
            // until the first click, then stays fixed.
            if (SpUtils.getInstance().getInt("todayTimes", 0) == 0) {
                val instance = Calendar.getInstance()
                // A lenient Calendar rolls hour 24 over to the next midnight.
                // For example, 15:42 on one day becomes 00:00:00.000 on the following day.
                instance[Calendar.HOUR_OF_DAY] = 24
                instance[Calendar.SECOND] = 0
                instance[Calendar.MINUTE] = 0
                instance[Calendar.MILLISECOND] = 0
                SpUtils.getInstance()//记录时间
                    .sp
                    .edit()
                    .putLong(
                        "expair",
                        instance.timeInMillis / 1000
                    )
                    .apply()
            }
            // Once clicks reach the limit (the config's "click_limit", else 3), no request is sent
            // for the rest of the window.
            if (SpUtils.getInstance().getInt("todayTimes", 0) < SpUtils.getInstance().getInt("click_limit", 3)) {

                var adLoader: AdLoader

                try {
                    // Built only after both listeners are attached, so they are in place for this
                    // request.
                    adLoader = loader.build()
                } catch (e: RemoteException) {
                    AppLog.d("Failed to build AdLoader.", e)
                    adLoader = loader.build()
                }
                val request = AdRequest.Builder().build()
                try {
                    // The result arrives asynchronously through the listeners above, which resume
                    // the continuation.
                    adLoader.loadAd(request)
                } catch (e2: RemoteException) {
                    AppLog.d("Failed to load ad.", e2)
                }


            } else {
                // Capped: no request, and the caller gets no ad instead of waiting.
                continuation.resume(null) {}
            }


        }

    override suspend fun showAd(
        loadedAd: Any?,
        currentActivity: Activity,
        id: String,
        adName: String,
        frameLayout: ViewGroup?,
        callback: () -> Unit
    ) {
        // Anything other than a NativeAd is ignored, and the callback is not called in that case.
        if (loadedAd != null) {

            if (loadedAd is NativeAd) {
                Log.d("Admanage", "开始展示原生")

                val inflater = LayoutInflater.from(currentActivity)
                // Inflated with no parent, so the view takes its layout params from the container
                // when it is added.
                val adView = inflater.inflate(
                    R.layout.native_ad_big,
                    null
                ) as NativeAdView

                // Clears the container so only this ad is shown; with a null container the view is
                // filled in but never attached.
                frameLayout?.removeAllViews()

                frameLayout?.addView(adView)


                Log.d("AdManage", "展示原生成功")

                val data = loadedAd

                // Asset views are registered on the NativeAdView before setNativeAd so the SDK can
                // tie clicks and impressions to them.
                adView.mediaView =
                    adView.findViewById(R.id.media_view_container) as MediaView?
                val mediaView = adView.mediaView
                mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adView.headlineView = adView.findViewById(R.id.title_text_view)
                adView.bodyView = adView.findViewById(R.id.body_text_view)
                adView.callToActionView = adView.findViewById(R.id.cta_button)
                adView.iconView = adView.findViewById(R.id.icon_image_view)
                (adView.headlineView as TextView).text = data.headline

                val vm = data.mediaContent
                if (vm != null) {
                    adView.mediaView?.setMediaContent(vm)
                }
                // A missing body or call to action is made INVISIBLE, which keeps its layout
                // space, whereas a missing icon below is made GONE, which collapses it.
                if (data.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = data.body
                }
                if (data.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = data.callToAction
                }
                if (data.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView)
                        .setImageDrawable(data.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                // Called last, after every asset is bound, and the callback runs only after this
                // step.
                adView.setNativeAd(data)
                callback()


            }
        }

    }

    override fun adType(): String {
        return "nav"
    }

}
