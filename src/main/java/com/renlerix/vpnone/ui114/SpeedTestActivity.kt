/*
 * Shows a connection speed screen. loadData registers this activity as a byte-count listener and
 * onDestroy removes it. onByteCountChange writes each reported per-change byte difference into the
 * download and upload text views. initViews lights one of four signal icons from the selected
 * server's ping. A native ad fills adContainer on each start and is cleared on stop, and back
 * navigation may show an interstitial ad.
 */
package com.renlerix.vpnone.ui114

import androidx.lifecycle.lifecycleScope
import com.vpnlib.core.VpnStateHolder
import app.util.text.size.ByteFormatter
import app.vpn.base.util.SystemBarUtils
import app.vpn.ui.binding.ActivitySpeedTestBinding
import app.ui.listener.SpeedTestBackListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 测速
 * */
class SpeedTestActivity : BaseBindingActivity<ActivitySpeedTestBinding>(), VPN.ByteCountListener {
    companion object {

        const val DEFAULT_VALUE = 0
    }

    override suspend fun loadData() {
        // onDestroy removes this same instance from byteCountListeners, so updates stop reaching
        // the activity once it is destroyed.
        VpnStateHolder.addByteCountListener(this)
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.toolbar)
    }

    override fun initViews() {
        FirebaseAnalytics.getInstance(App114.context).logEvent("speed_page_show", null)
        // All four icons are reset first, so after the branch below exactly one shows as selected.
        binding.ivSignalPoor.setImageResource(R.drawable.ic_speed_unselected)
        binding.ivSignalFair.setImageResource(R.drawable.ic_speed_unselected)
        binding.ivSignalGood.setImageResource(R.drawable.ic_speed_unselected)
        binding.ivSignalExcellent.setImageResource(R.drawable.ic_speed_unselected)
        // without a selected server the slowest level is shown
        val ping = MainVModel.selectedServer.value?.ping ?: 1000f
        // Pings are bucketed as 0–150 excellent, up to 300 good and up to 450 fair. Anything else,
        // including negative values and the 1000 fallback, lights poor.
        if (ping >= 0 && ping <= 150) {
            // Bounds are inclusive on the upper side: a ping of 150 counts as excellent, while
            // 150.5 falls to good.
            binding.ivSignalExcellent.setImageResource(R.drawable.ic_speed_selected)
        } else if (ping > 150 && ping <= 300) {
            binding.ivSignalGood.setImageResource(R.drawable.ic_speed_selected)
        } else if (ping > 300 && ping <= 450) {
            binding.ivSignalFair.setImageResource(R.drawable.ic_speed_selected)
        } else {
            binding.ivSignalPoor.setImageResource(R.drawable.ic_speed_selected)
        }

        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.mipmap.ic_return)
            toolbar.setNavigationOnClickListener(SpeedTestBackListener(this@SpeedTestActivity))

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The flag defaults to true when unset. The interstitial is launched only after
        // super.onBackPressed has run.
        if (sp.getBoolean("ONE_EXTRA_SHOW", true)) {
            lifecycleScope.launch {
                AdManage.show("int", "connect", this@SpeedTestActivity)
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        VpnStateHolder.byteCountListeners.remove(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // onStop empties adContainer, so each start places a fresh ad rather than stacking a
            // second one on top.
            AdManage.show("nav", "report", this@SpeedTestActivity, binding.adContainer)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.adContainer.removeAllViews()
    }

    override fun onByteCountChange(totalIn: Long, totalOut: Long, diffIn: Long, diffOut: Long) {
        // The updates run in a Main-dispatcher coroutine, so this callback can be invoked from any
        // thread. Because it is tied to lifecycleScope, updates are dropped once the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // The summary and detail rows show the same diff values, each formatted with 2 as the
            // second argument.
            binding.tvDownload.text = ByteFormatter.format(diffIn, 2)
            binding.tvUpload.text = ByteFormatter.format(diffOut, 2)
            binding.tvDownloadDetail.text = ByteFormatter.format(diffIn, 2)
            binding.tvUploadDetail.text = ByteFormatter.format(diffOut, 2)
        }
    }

}
