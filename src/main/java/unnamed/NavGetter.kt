package unnamed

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
import c.d.a.o
import c.g.a.a.f_2
import c.k.b.d.a.d_2
import c.k.b.d.a.h0
import c.k.b.d.a.n
import c.k.b.d.a.b0.b
import c.k.b.d.a.y.a.b3
import c.k.b.d.a.y.a.b4
import c.k.b.d.a.y.a.c3
import c.k.b.d.a.y.a.j2
import c.k.b.d.a.y.a.k0
import c.k.b.d.a.y.a.k2
import c.k.b.d.a.y.a.l_2
import c.k.b.d.a.y.a.r
import c.k.b.d.a.y.a.t
import c.k.b.d.a.y.a.t3
import c.k.b.d.a.y.a.u
import c.k.b.d.h.a.bv
import c.k.b.d.h.a.he0
import c.k.b.d.h.a.n70
import c.k.b.d.h.a.p40
import c.k.b.d.h.a.p70
import c.k.b.d.h.a.rt
import c.k.b.d.h.a.se0
import com.app.ads.provider.AdProvider
import app.net.api.AdValueBean
import com.vpnlib.core.VpnStateHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.extend.app
import com.renlerix.base114.net.api.uploadValues
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar

/**
 * Loads and shows native ads, capping loads by a daily click count stored in preferences.
 */
class NavGetter : AdProvider<b> {

    override suspend fun loadAd(adId: String, context: Context, tag: String, callback: () -> Unit) =
        suspendCancellableCoroutine<b?> { continuation ->
            c.k.b.d.d.a.l(context, "context cannot be null")
            val adsService: r = t.a.c

            val factory = p40()
            val loader: k0 = l_2(adsService, context, adId, factory).d(context, false) as k0
            try {
                loader.v1(p70(object : b.c_2 {
                    override fun a(p0: b) {

                        // The ad goes back to the caller first; the revenue setup below cannot
                        // delay or cancel it.
                        continuation.resume(p0) { }

                        Log.d("Admanage", "拉取原生" + tag + "成功,id:" + adId)

                        try {
                            (app as App114).vpnHelper
                            val bool = VpnStateHolder.state == VPN.VPNState.CONNECTED

                            if (bool) {

                                // The paid event listener is registered only while the VPN is
                                // connected and one of these two packages is not installed.
                                if (!ExtAuthHelper.installedPackageNames(context).contains("com.google.android.gms") || !ExtAuthHelper.installedPackageNames(
                                        context
                                    )
                                        .contains("com.google.android.gsf")
                                ) {

                                    val host = MainVModel.selectedServer.value?.host

                                    p0.g(n {

                                        // Nothing is reported or uploaded without a selected
                                        // server host.
                                        if (!host.isNullOrEmpty()) {

                                            var bean = AdValueBean(
                                                host,
                                                adId,
                                                it.b,
                                                it.a,
                                                it.c,
                                                "admob",
                                                "nav"
                                            )
                                            ExtAuthHelper.logAdRevenue(
                                                it.c,
                                                it.b,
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

                }))
            } catch (e: RemoteException) {
                se0.h("Failed to add google native ad listener", e)
            }

            try {
                loader.X0(t3(object : c.k.b.d.a.b() {

                    override fun b() {
                        Log.d("Admanage", "关闭")
                    }

                    override fun c(p0: c.k.b.d.a.l_2) {
                        // A failed load resumes with null rather than throwing, so callers must
                        // handle a null ad.
                        continuation.resume(null) {}

                        Log.d(
                            "Admanage",
                            "拉取原生失败,id:" + adId + " 原因 " + p0.b
                        )
                    }

                    override fun onAdClicked() {
                        Log.d("Admanage", "点击")


                        // Each click raises the daily counter that decides below whether more ads
                        // are requested.
                        o.i0("todayTimes", o.S("todayTimes", 0) + 1)

                        f_2.a("todayTimes", o.S("todayTimes", 0))


                    }
                }))
            } catch (e: RemoteException) {
                se0.h("Failed to set AdListener.", e)
            }

            // "expair" is stored in seconds, so the current time is divided down to match; zero
            // means no window has been recorded yet.
            if (o.P().b.getLong("expair", 0L) != 0L && o.P().b.getLong(
                    "expair",
                    0L
                ) < System.currentTimeMillis() / 1000
            ) {
                o.i0("todayTimes", 0)
            }
            // A zero count starts a new window and records when it ends.
            if (o.S("todayTimes", 0) == 0) {
                val instance = Calendar.getInstance()
                // Field 11 is HOUR_OF_DAY; a lenient Calendar rolls 24 over to the next midnight.
                // For example, 15:42 on one day becomes 00:00:00.000 on the following day.
                instance[11] = 24
                instance[13] = 0
                instance[12] = 0
                instance[14] = 0
                o.P()//记录时间
                    .b
                    .edit()
                    .putLong(
                        "expair",
                        instance.timeInMillis / 1000
                    )
                    .apply()
            }
            // Once clicks reach the limit (3 unless "nativead_clicks" is set), no request is sent
            // for the rest of the window.
            if (o.S("todayTimes", 0) < o.S("nativead_clicks", 3)) {

                var adLoader: d_2

                try {
                    adLoader = d_2(context, loader.b(), b4.a)
                } catch (e: RemoteException) {
                    se0.e("Failed to build AdLoader.", e)
                    adLoader = d_2(context, b3(c3()), b4.a)
                }
                val requestBuilder = j2()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val request = k2(requestBuilder)
                rt.c(adLoader.b)
                if (bv.c_4.e() as Boolean && u.a.d.a(rt.b8) as Boolean) {
                    he0.b.execute(h0(adLoader, request))
                } else {
                    try {
                        adLoader.c_4.A3(adLoader.a_4.a(adLoader.b, request))
                    } catch (e2: RemoteException) {
                        se0.e("Failed to load ad.", e2)
                    }
                }


            }


        }

    override suspend fun showAd(
        p0: Any?,
        currentActivity: Activity,
        id: String,
        adName: String,
        frameLayout: ViewGroup?,
        callback: () -> Unit
    ) {
        // Anything other than a loaded native ad is ignored and the callback is not called.
        if (p0 != null) {

            if (p0 is b) {
                Log.d("Admanage", "开始展示原生")

                val inflater = LayoutInflater.from(currentActivity)
                // Inflated without a parent because the container is cleared and filled by hand
                // just below.
                val adView = inflater.inflate(
                    R.layout.native_ad_big,
                    null
                ) as NativeAdView

                frameLayout?.removeAllViews()

                frameLayout?.addView(adView)


                Log.d("AdManage", "展示原生成功")

                val data = p0

                adView.mediaView =
                    adView.findViewById(R.id.media_view_container) as MediaView?
                val mediaView = adView.mediaView
                // The media view must be assigned before setNativeAd so the SDK can fill it.
                mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adView.headlineView = adView.findViewById(R.id.title_text_view)
                adView.bodyView = adView.findViewById(R.id.body_text_view)
                adView.callToActionView = adView.findViewById(R.id.cta_button)
                adView.iconView = adView.findViewById(R.id.icon_image_view)
                (adView.headlineView as TextView).text = data.c()

                val vm = data.e()
                if (vm != null) {
                    adView.mediaView?.setMediaContent(vm)
                }
                if (data.a() == null) {
                    // INVISIBLE keeps the layout space, while a missing icon uses GONE and
                    // collapses.
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = data.a()
                }
                if (data.b() == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = data.b()
                }
                if (data.d() == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView)
                        .setImageDrawable((data.d() as n70?)?.b_3)
                    adView.iconView?.visibility = View.VISIBLE
                }
                // Called last, after every asset view has been assigned, so the SDK registers them
                // with this ad.
                adView.setNativeAd(data)
                callback()


            }
        }

    }

    override fun type(): String {
        return "nav"
    }

}
