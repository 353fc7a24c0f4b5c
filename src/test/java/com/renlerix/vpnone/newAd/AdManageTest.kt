/*
 * Exercises AdManage and NavGetter under Robolectric on a plain Activity. until pumps the main
 * looper while polling, and await runs a suspend block on IO while until keeps the main thread
 * moving. One test loads one ad of each of four types, checks a paid-event upload and shows each
 * type. The others check that ads with no fill are passed over and that native loading stops at
 * the daily click cap.
 */
package com.renlerix.vpnone.newAd

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.sp.SpUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.AdConfig
import com.renlerix.base114.net.api.Server
import com.renlerix.base114.net.api.Source
import com.renlerix.vpnone.model.MainVModel
import com.vpnlib.core.VpnStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class AdManageTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() {
        // The VPN state is a shared static, so it is reset to keep one test's CONNECTED from
        // leaking into the next.
        VpnStateHolder.state = VPN.VPNState.NOT_CONNECTED
    }

    /** Runs the main looper until cond holds or the time is up. */
    private fun until(ms: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // cond is checked once more at the end, so the caller gets the final state even when the
        // time ran out.
        return cond()
    }

    private fun <T> await(block: suspend () -> T): T {
        // The block runs off the main thread so that any main-thread work it waits on can run
        // while until idles the looper.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        assertTrue(until { job.isCompleted })
        // getCompleted rethrows the block's exception if the block failed.
        return job.getCompleted()
    }

    /**
     * Each config names one source with ID "$type-1". For example, config("connect", "int") gives
     * place connect with source int-1.
     */
    private fun config(place: String, type: String) = AdConfig(true, place, listOf(Source("$type-1", type, 1)))

    @Test
    fun loadAllThenShowEachTypeReachesAfterAndUploadsPaidEvents() {
        StubServer.start()
        // The app's start stores the served config first; this test's config replaces it.
        assertTrue(until(20_000) { sp.contains("ONE_AD_BENN") })
        val configs = listOf(config("start", "open"), config("connect", "int"), config("ssbanner", "ban"), config("report", "nav"))
        sp.edit().putString("ONE_AD_BENN", Gson().toJson(configs)).commit()
        AdManage.adConfigs = ExtAuthHelper.getAdConfigList()!!
        AdManage.loadedAds.clear()
        VpnStateHolder.state = VPN.VPNState.CONNECTED
        MainVModel.selectedServer.value = Server("US", "Local", "127.0.0.1", 1f, "", "", "", "", "", "")

        await { AdManage.loadAll(activity) }
        // Four ads are expected, one per config, and all must be ready.
        assertTrue(until { AdManage.loadedAds.size == 4 && AdManage.loadedAds.all { it.isReady() } })

        // A paid event on the loaded interstitial is uploaded with the ad's fields.
        val interstitial = AdManage.loadedAds.first { it.place == "connect" }.deferred.getCompleted() as InterstitialAd
        // The paid value is 1500 micros in USD, and the upload must carry those same figures.
        interstitial.onPaidEventListener!!.onPaidEvent(AdValue(1, "USD", 1500))
        val posted = StubServer.posted("/client/advalues/report")
        // The upload is asynchronous, so the test polls the stub's recorded posts.
        assertTrue(until { posted.any { it.contains("int-1") } })
        val value = JSONObject(posted.last { it.contains("int-1") }).getJSONArray("dataList").getJSONObject(0)
        assertEquals("127.0.0.1", value.getString("remoteip"))
        assertEquals(1500L, value.getLong("valuemicros"))
        assertEquals("USD", value.getString("currencycode"))
        assertEquals("int", value.getString("adformat"))

        for ((type, place) in listOf("open" to "start", "int" to "connect", "ban" to "ssbanner", "nav" to "report")) {
            val container = FrameLayout(activity)
            // after counts callback calls, and each type must call it exactly once.
            var after = 0
            await { AdManage.show(type, place, activity, container) { after++ } }
            assertTrue("$type reaches after", until { after == 1 })
            if (type == "nav") assertTrue(container.getChildAt(0) is NativeAdView)
            // The shown banner refreshes, as the SDK does, and loads again.
            if (type == "ban") (container.getChildAt(0) as AdView).loadAd(AdRequest.Builder().build())
        }
        // A final idle runs any main-thread tasks left by the shows.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showPassesOverAdsThatAreNotReadyAndRunsAfterOnce() {
        AdManage.loadedAds.clear()
        // No config names this place, so both finish loading with no ad.
        repeat(2) { AdManage.loadedAds.add(AdOBJ("nowhere", activity).apply { type = "int" }) }
        assertTrue(until { AdManage.loadedAds.all { it.deferred.isCompleted } })
        var after = 0
        await { AdManage.show("int", "nowhere", activity) { after++ } }
        shadowOf(Looper.getMainLooper()).idle()
        // Even with two ads that are not ready, after runs exactly once.
        assertEquals(1, after)
    }

    @Test
    fun nativeAdsStopLoadingOnceTheDailyClickCapIsReached() {
        // The served config's click_limit is 2.
        assertTrue(until(20_000) { sp.contains("click_limit") })
        val nav = NavGetter()
        val ad = await { nav.loadAd("nav-1", activity, "report") {} }
        val container = FrameLayout(activity)
        var shown = false
        runBlocking { nav.showAd(ad, activity, "nav-1", "report", container) { shown = true } }
        assertTrue(shown)
        // Two CTA clicks reach the cap of 2, which shows as todayTimes being 2.
        repeat(2) { container.findViewById<View>(R.id.cta_button)!!.performClick() }
        assertEquals(2, SpUtils.getInstance().getInt("todayTimes", 0))

        // Once capped, no ad is requested and the load ends with none.
        assertNull(await { nav.loadAd("nav-1", activity, "report") {} })
    }
}
