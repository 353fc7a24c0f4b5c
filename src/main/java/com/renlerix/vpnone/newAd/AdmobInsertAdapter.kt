package com.renlerix.vpnone.newAd

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import c.k.b.d.a.e_2
import c.k.b.d.a.g_2
import c.k.b.d.a.k_2
import c.k.b.d.a.l_2
import c.k.b.d.a.n
import c.k.b.d.a.z.a
import c.k.b.d.a.z.b
import app.net.api.AdValueBean
import com.app.vpn.ads.InsertAdListener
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
class AdmobInsertAdapter:InsertAdListener<a> {

    /**
     * This tag is sent as the ad type in every uploaded revenue record.
     */
    override fun adType(): String = "int"

    /**
     * Suspends until a load callback resumes it, with the ad on success or null on failure.
     */
    override suspend fun loadAd(adUnitId: String, context: Context, placement:String, onComplete: () -> Unit)= suspendCancellableCoroutine<a?>{ continuation ->
        val request = e_2(e_2.a())
        a.c(context, adUnitId,request , object : b() {

            override fun a(p0: l_2) {
                Log.d("Admanage", "拉取插页失败,id:$adUnitId 原因 " + p0.b)
                continuation.resume(null){}
            }
            override fun b(ad: a) {
                Log.d("Admanage", "拉取插页${placement}成功,id:${adUnitId}")
                // Any exception while setting up revenue reporting is swallowed, and the ad is
                // still returned below.
                try {
                    // Reporting is set up only while the VPN is connected and the y0 result lacks
                    // either Google package name.
                    if ((app as App114).vpnHelper.state == VPN.VPNState.CONNECTED
                        && (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms")
                                || !ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gsf"))) {
                        val value = MainVModel.selectedServer.getValue()
                        // The host is read once at load time, not when a paid event later arrives.
                        val host = (if (value == null) null else value.host)
                        ad.f(object : n {
                            override fun a(value: g_2) {
                                // Without a host nothing is logged or uploaded.
                                if (host.isNullOrEmpty())return
                                val unit = value.b
                                val type = value.a
                                val precisionMicros = value.c
                                ExtAuthHelper.logAdRevenue(precisionMicros, unit, "admob", adUnitId, placement);
                                // GlobalScope keeps the upload running independently of the
                                // caller's lifetime.
                                GlobalScope.launch {
                                    uploadValues(
                                        listOf(AdValueBean(host, adUnitId, unit, type, precisionMicros, "admob", adType()))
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
        ad: a?,
        activity: Activity,
        adUnitId:String,
        placement: String,
        adMobContainer: ViewGroup?,
        onClosed: () -> Unit,
    ) {
        // A null ad shows nothing, and onClosed is never called in that case.
        if (ad is a) {
            ad.d(InterstitialCallback(ad,onClosed))
            ad.g(activity)
        }
    }

    class InterstitialCallback(private val ad: Any, private val onAdClose:() -> Unit):k_2() {
        override fun a() {
            Log.d("Admanage" ,"插页广告关闭 " + (ad as a).a())
            onAdClose()
        }

        /**
         * Called when fullscreen content failed to show.
         */
        override fun b(p0: c.k.b.d.a.a) {
            // The close callback also runs here, so the caller continues whether or not the ad
            // appeared.
            onAdClose()
        }

        /**
         * Called when fullscreen content is shown.
         */
        override fun c() {
            Log.d("Admanage" ,"插页广告展示 " + (ad as a).a())
        }
    }
}
