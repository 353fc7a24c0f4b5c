/*
 * Loads and shows full-width banner ads through the Google Mobile Ads AdView behind the AdAdapter
 * interface. loadAd measures the screen in dp and sizes the banner with calculateAdSize. It then
 * starts the request and suspends until the AdListener reports the first success or failure,
 * returning the AdView or null. On success, it attaches a paid-event listener if the VPN is
 * connected and either Google package name is missing from the installed-package list; the
 * listener logs revenue and uploads it tagged with the selected server host. showAd then moves the
 * view that loadAd returned into the given container.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import app.ads.listener.AdAdapter
import app.net.api.AdValueBean
import com.vpnlib.core.VpnStateHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.net.api.uploadValues
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 类：AdmobRequester
 * 描述：admob 横幅广告
 * 功能：处理 Admob 横幅广告的加载和展示逻辑。
 */
class AdmobRequester : AdAdapter<AdView> {

    /**
     * 异步加载 Admob 横幅广告。
     * @param adUnitId 广告单元 ID。
     * @param context 上下文环境，用于创建广告视图。
     * @param placement 广告位名称。
     * @return 加载成功的 AdView 广告对象，失败返回 null。
     */
    override suspend fun loadAd(
        adUnitId: String,
        context: Context,
        placement: String,
        callback: () -> Unit
    ): AdView? = suspendCancellableCoroutine<AdView?> {
        // The view is built with the caller's context, while the screen metrics below come from
        // the application context.
        val adView = AdView(context)
        // 1. 获取屏幕密度
        val windowManager = App114.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // getMetrics fills the DisplayMetrics object in place, and density converts pixels to dp.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        val density = displayMetrics.density

        // 2. 计算适合横幅尺寸的广告高度，确保宽度与屏幕一致
        val screenWidthDp = (displayMetrics.widthPixels / density).toInt()
        // 获取广告尺寸
        val adSize = calculateAdSize(context, screenWidthDp)
        // The width is the full screen width in dp, truncated; for example, 1080 px at density
        // 2.625 gives 411 dp.
        adView.setAdSize(adSize)
        adView.setAdUnitId(adUnitId)

        val admobRequest = AdRequest.Builder().build()
        adView.loadAd(admobRequest)
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The isActive check stops a later callback from resuming a continuation that is
                // already resumed, which would throw; the empty lambda is the cancellation
                // handler.
                if (it.isActive) it.resume(null){}
                Log.d("Admanage","拉取横幅失败,id:${adUnitId} ${error.message}")
            }

            override fun onAdClicked() {
                Log.d("Admanage","横幅点击")
            }

            override fun onAdLoaded() {
                // A refreshed banner loads again; only the first outcome resumes the caller.
                if (it.isActive) it.resume(adView){}
                Log.d("Admanage","拉取横幅${placement}成功,id:${adUnitId}")
                // An exception during tracking setup is caught and ignored, so it cannot change
                // the load result that has already been returned.
                try {
                    if (VpnStateHolder.state == VPN.VPNState.CONNECTED){
                        // Tracking is attached only when the VPN is connected and at least one of
                        // the two package names is absent from the installed list.
                        if (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms") || !ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gsf")){
                            // The host is captured once at load time, so later server changes do
                            // not alter what this banner reports.
                            val currentServerHost = MainVModel.selectedServer.value?.host
                            adView.setOnPaidEventListener { adValue ->
                                    if (currentServerHost.isNullOrEmpty()) return@setOnPaidEventListener
                                    // Each paid event becomes one AdValueBean tagged "ban"; events
                                    // are dropped when no host was captured.
                                    val paidValue = AdValueBean(
                                        remoteip = currentServerHost,
                                        advid = adUnitId,
                                        currencycode = adValue.currencyCode,
                                        precisiontype = adValue.precisionType,
                                        valuemicros = adValue.valueMicros,
                                        adcode = "admob",
                                        adformat = "ban"
                                    )
                                    ExtAuthHelper.logAdRevenue(adValue.valueMicros,adValue.currencyCode,"admob",adUnitId,placement)
                                    // The upload runs in GlobalScope, so it is not tied to the
                                    // view's or the caller's lifecycle.
                                    GlobalScope.launch { uploadValues(listOf(paidValue)) }
                                }
                        }
                    }
                }catch (e:Exception){

                }
            }
        })
    }


    /**
     * 展示 Admob 横幅广告。
     * @param ad 已加载好的横幅广告对象。
     * @param activity 展示广告的页面。
     * @param container 承载横幅的容器。
     * @param callback 广告展示后的回调函数。
     */
    override suspend fun showAd(
        ad: Any?,
        activity: Activity,
        adUnitId: String,
        placement: String,
        container: ViewGroup?,
        callback: () -> Unit
    )  {
        // Objects other than an AdView are ignored, and the callback does not run for them.
        if (ad is AdView){
            // A view can have only one parent, so it is detached from any earlier container before
            // it is added.
            if (ad.getParent() != null){
                (ad.getParent() as ViewGroup).removeView(ad)
            }
            // With a null container nothing is added, yet the callback still runs.
            container?.addView(ad)
            Log.d("Admanage","展示banner成功 ")
            callback()
        }
    }

    /**
     * This matches the "ban" adformat tag in the revenue record.
     */
    override fun adType(): String {
        return "ban"
    }


    /**
     * Picks a height from banner width steps, caps it at 15% of the screen height and at 90 dp,
     * then raises it to at least MIN_BANNER_HEIGHT. For example, a 411 dp width on an 890 dp
     * screen gives round(411/320*50)=64 under a cap of 90, so 411x64. A landscape screen 890 dp
     * wide and 411 dp high gives 110, capped to round(411*0.15)=62.
     */
    private fun calculateAdSize(context: Context, adWidth: Int): AdSize {
        val resources = (context.applicationContext ?: context).resources
        val displayMetrics = resources?.displayMetrics
        val configuration = resources?.configuration
        // 当前方向下的屏幕高度(dp)，取不到时为 -1
        val screenHeightDp = if (displayMetrics != null && configuration != null) {
            Math.round(displayMetrics.heightPixels / displayMetrics.density)
        } else {
            -1
        }
        val adSize = if (screenHeightDp == -1) {
            // AdSize.INVALID is returned when resources, metrics or configuration are unavailable.
            AdSize.INVALID
        } else {
            // 横幅高度不超过屏幕高度的 15%，且最多 90dp
            val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
            val adHeight = when {
                adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                adWidth > 632 -> 81
                adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                adWidth > 432 -> 68
                else -> Math.round(adWidth / 320.0f * 50.0f)
            }
            // When 15% of the screen is under 50 dp, the floor wins and the banner can exceed that
            // share.
            AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), MIN_BANNER_HEIGHT))
        }
        return adSize
    }

    companion object{
        private val MIN_BANNER_HEIGHT   =50
    }
}
