/*
 * Shows the connection report screen. loadData uses shared preferences to decide whether the
 * rating bar appears, and registers with EventBus; onDestroy unregisters. initViews logs a page
 * event, fills the ad container with either a collapsible AdMob banner or a delayed native ad,
 * sets up the toolbar, and observes the selected server. A rating opens mail or the store page,
 * then hides the bar and clears ONE_OPEN_RATING. Going back logs an event and may show an
 * interstitial.
 */
package com.renlerix.vpnone.ui114

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.client.base.event.MessageEvent
import app.client.main.ads.AdBannerListener
import app.client.main.binding.ActivityReportBinding
import app.ui.listener.ReportCloseListener
import app.client.main.listener.ServerSelectedObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.openvpn.core.ExtAuthHelper
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.custom.RatingView
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.AdConfig
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportActivity : BaseBindingActivity<ActivityReportBinding>(), RatingView.OnRatingChangeListener {
    override suspend fun loadData() {
        // Defaults to true, so the bar appears until a rating stores false.
        var show = sp.getBoolean("ONE_OPEN_RATING", true)
        // At 100 or more counted connections the bar returns even after a rating, and the counter
        // is reset; for example, 120 shows it and stores 0.
        if (sp.getInt("ONE_CONNECT_NUM",0)>=100){
            show=true
            sp.edit().putInt("ONE_CONNECT_NUM",0).apply()
        }
        binding.ratingBar.root.visibility = if (show) View.VISIBLE else View.GONE
        // The listener is attached only when the bar is visible.
        if (show) binding.ratingBar.rating.setOnRatingChangeListener(this)

        // EventBus needs at least one @Subscribe method to register, and onMessageEvent provides
        // it.
        EventBus.getDefault().register(this)

    }

    override fun initViews() {
        FirebaseAnalytics.getInstance(App114.context).logEvent("report_page_show",null)
        val showNative: () -> Unit = {
            lifecycleScope.launch {
                // Waits 500 ms, then shows the native ad in adContainer on the lifecycle scope, so
                // the job is cancelled with the activity.
                delay(500)
                AdManage.show("nav", "report", this@ReportActivity, binding.adContainer)
            }
        }
        // Swaps whatever the container holds for the loaded banner; this callback is passed to
        // AdBannerListener.
        val onBannerLoaded: (AdView) -> Unit = {
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(it)
        }
        // 可折叠 Super Banner；未配置或未开启时改用原生广告
        val config: AdConfig? = AdManage.adConfigs.firstOrNull { it.place == "ssbanner" }
        // A missing ssbanner entry, a closed one, or one with no sources all fall back to the
        // native ad.
        if (config == null || !config.isOpen || config.source.isEmpty()) {
            showNative()
        } else if (!AdManage.superBannerLoading) {
            Log.d("AdManage", "Super Banner 开始拉取 ID：${config.source[0].id}")
            // Set before the request, so a second entry sees the load in progress.
            AdManage.superBannerLoading = true
            val bundle = Bundle()
            // AdMob's collapsible option, anchored to the bottom and passed as AdMobAdapter
            // network extras.
            bundle.putString("collapsible", "bottom")
            val builder = AdRequest.Builder()
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
            val request = builder.build()
            val adView = AdView(this)
            adView.setAdSize(AdSize.BANNER)
            // Only the first configured source id is used.
            adView.setAdUnitId(config.source[0].id)
            adView.setAdListener(AdBannerListener(this, adView, onBannerLoaded, config))
            adView.loadAd(request)
        }
        binding.apply {
            toolbar.setTitle(getString(R.string.connect_report))
            this@ReportActivity.setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.mipmap.ic_return)
            toolbar.setNavigationOnClickListener(ReportCloseListener(this@ReportActivity))
            // Observing with this activity as owner ties the updates to its lifecycle.
            MainVModel.selectedServer.observe(this@ReportActivity, ServerSelectedObserver(this@ReportActivity))
        }
    }

    override fun onRatingChanged(rating: Float) {
        // A rating of 3 or lower, such as 2.5, opens mail to R.string.email; 3.5 or higher opens
        // this package's store listing.
        if (rating <= 3) {
            val email = getString(R.string.email)
            ExtAuthHelper.sendMail(this, email)
        } else {
            ExtAuthHelper.openUrl(this, "https://play.google.com/store/apps/details?id=$packageName")
        }
        binding.ratingBar.root.visibility = View.GONE
        // Any rating turns the flag off, so the bar returns only once the connection counter
        // reaches 100.
        sp.edit().putBoolean("ONE_OPEN_RATING",false).apply()
    }

    override fun onBackPressed() {
        // Back navigation runs first; the log and the ad follow it.
        onBackPressedDispatcher.onBackPressed()
        FirebaseAnalytics.getInstance(App114.context).logEvent("report_return_click",null)
        // A missing key counts as true, so the connect interstitial shows unless false was stored.
        if (sp.getBoolean("ONE_EXTRA_SHOW",true)){
            lifecycleScope.launch {
                AdManage.show("int","connect",this@ReportActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Removes any banner or native ad views each time the screen pauses.
        binding.adContainer.removeAllViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
