/*
 * Drives the main screen from the view model's VPN state flow. Each emitted state updates the
 * connect button's animation and image, the failure dialog, ad display and analytics, and then the
 * status label. Flags on the activity (isConnecting, connectFailed, pendingConnect, showConnectAd)
 * carry context from one state to the next. A CONNECTING or AUTHENTICATING state must be seen
 * first before the later NOT_CONNECTED or CONNECTED branches show ads. Collecting a StateFlow
 * never completes, so the call suspends for as long as its coroutine is active.
 */
package com.renlerix.vpnone.ui114

import app.log.AppLog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 挂载状态监听：流式更新 Loading、打点、广告拉取及自动连接伪点击
 */
suspend fun MainActivity.observeState() {
    val vm = viewModel
    // vpnState 为 lateinit，未初始化时先赋初值
    try {
        // Reading the property is the probe. The catch installs a NOT_CONNECTED flow so the
        // collect below always has a source.
        vm.vpnState
    } catch (e: UninitializedPropertyAccessException) {
        vm.vpnState = MutableStateFlow(VPN.VPNState.NOT_CONNECTED)
    }
    // A StateFlow hands its current value to a new collector first, so the UI is set from the
    // present state as soon as collection starts.
    vm.vpnState.collect { state ->
        AppLog.d("vpn state is $state")
        when (state) {
            VPN.VPNState.NOT_CONNECTED -> {
                // This is reached only while an attempt is in progress, that is, after a
                // CONNECTING or AUTHENTICATING state set isConnecting.
                if (isConnecting) {
                    // 初始化并打点
                    lifecycleScope.launch {
                        AdManage.loadAll(this@observeState)
                        // 等待连接与报告广告就绪，最多约10秒
                        var tries = 10
                        // Polls once per second. When both ads are ready, tries is set to 0, so
                        // the decrement leaves -1 and the loop ends after that pass's one-second
                        // delay. Otherwise it gives up after 10 passes.
                        while (tries > 0) {
                            if (AdManage.loadedAds.find { it.place == "connect" && it.isReady() } != null &&
                                AdManage.loadedAds.find { it.place == "report" && it.isReady() } != null
                            ) {
                                tries = 0
                            }
                            tries--
                            delay(1000L)
                        }

                        withContext(Dispatchers.Main) {
                            updateConnectionUi(state)
                        }
                        // Shows the interstitial for the connect placement, then opens the report
                        // screen from its callback.
                        AdManage.show("int", "connect", this@observeState) {
                            startActivity(
                                Intent(
                                    this@observeState,
                                    ReportActivity::class.java
                                )
                            )
                        }
                        // Server alias and host are null when no server is selected.
                        val bundle = Bundle().also {
                            it.putString("status", "success")
                            it.putString("serverName", MainVModel.selectedServer.value?.alias)
                            it.putString("serverIp", MainVModel.selectedServer.value?.host)
                        }
                        viewModel.uploadStateIfConnected(state)
                        FirebaseAnalytics.getInstance(App114.context)
                            .logEvent("Vpn_connect_status", bundle)
                        // Cleared only after the coroutine finishes, so the flag stays set during
                        // the wait.
                        isConnecting = false
                    }
                }

            }
            VPN.VPNState.CONNECTING,
            VPN.VPNState.AUTHENTICATING -> {
                // Loops the connecting animation without limit (repeatCount -1) until another
                // state cancels it.
                binding.appBarMain.connectButton.run {
                    setAnimation("114JRes/connecting/connecting.json")
                    repeatCount = -1
                    playAnimation()
                }
                isConnecting = true
            }
            VPN.VPNState.CONNECT_FAIL -> {
                // Remembered so the next CONNECTED state runs the pending retry instead of the ad
                // path.
                connectFailed = true
                binding.appBarMain.connectButton.cancelAnimation()
                binding.appBarMain.connectButton.setImageResource(R.mipmap.ic_orange_btn)
                // Dismissing before showing makes a repeated failure redisplay the same dialog
                // instance rather than skipping it.
                if (connectFailDialog.isShowing) {
                    connectFailDialog.dismiss()
                }
                connectFailDialog.show()
                viewModel.uploadStateIfConnected(state)
                // Inside run, binding is the dialog's own, and the activity's binding is reached
                // through this@observeState. The listeners are reassigned on every failure,
                // replacing earlier ones.
                connectFailDialog.run {
                    binding.retry.setOnClickListener {
                        this@observeState.binding.appBarMain.connectButton.performClick()
                        dismiss()
                    }
                    binding.changeServer.setOnClickListener {
                        startActivity(
                            Intent(
                                this@observeState,
                                ServerActivity::class.java
                            )
                        )
                        dismiss()
                    }
                }
            }
            VPN.VPNState.CONNECTED -> {
                val statusCheckText = binding.appBarMain.stateQuert
                statusCheckText.visibility = View.GONE
                val speedCard = binding.appBarMain.speedTest
                speedCard.visibility = View.GONE
                binding.appBarMain.speedTestWord.visibility = View.GONE
                AppLog.d("time", System.currentTimeMillis())
                // Cancels the disconnect timer of an earlier connection; this one gets its own.
                App114.appJob?.cancel()
                // With the default of 60, the delay is 60 × 60 × 1000 = 3,600,000 ms, after which
                // a connection that is still active is dropped.
                App114.appJob = GlobalScope.launch {
                    delay(sp.getInt("ONE_LIMIT_TIME", 60) * 60 * 1000L)
                    if (vpnHelper.isConnected()) {
                        vpnHelper.disconnect()
                        Log.d("dis原因", "超时")
                    }
                }
                binding.appBarMain.connectButton.cancelAnimation()
                binding.appBarMain.connectButton.setImageResource(R.mipmap.ic_normal_btn)
                viewModel.uploadStateIfConnected(state)
                // Counts the connections; the report screen brings its rating card back at 100.
                sp.edit().putInt("ONE_CONNECT_NUM", sp.getInt("ONE_CONNECT_NUM", 0) + 1).apply()
                // After a failure, a CONNECTED state skips the ad and instead fires one deferred
                // click if pendingConnect was set.
                if (connectFailed) {
                    connectFailed = false
                    if (pendingConnect) {
                        binding.appBarMain.connectButton.performClick()
                        pendingConnect = false
                    }
                } else {
                    if (isConnecting) {
                        // The ad and report screen appear only when this connection came from an
                        // attempt and showConnectAd allows it. Otherwise isConnecting stays set.
                        if (showConnectAd) {
                            AdManage.show("int", "connect", this@observeState) {
                                startActivity(
                                    Intent(
                                        this@observeState,
                                        ReportActivity::class.java
                                    )
                                )
                            }
                            Log.d("普通time",System.currentTimeMillis().toString())
                            isConnecting = false
                        }
                    }
                }

            }
            else -> {}
        }
        // Intermediate states leave the label untouched. The remaining states map to a text and a
        // color, with white for anything other than CONNECTED and CONNECTING.
        if (!state.isIntermediate()) {
            binding.appBarMain.stateText.run {
                setText(
                    getString(
                        when (state) {
                            VPN.VPNState.CONNECTED -> R.string.one_connected
                            VPN.VPNState.CONNECTING -> R.string.one_connecting
                            VPN.VPNState.CONNECT_FAIL -> R.string.one_connect_fail
                            VPN.VPNState.DISCONNECTING -> R.string.one_disconnecting
                            else -> R.string.one_not_connected
                        }
                    )
                )
                setTextColor(
                    Color.parseColor(
                        when (state) {
                            VPN.VPNState.CONNECTED -> "#8742FF"
                            VPN.VPNState.CONNECTING -> "#4A97FF"
                            else -> "#ffffff"
                        }
                    )
                )
            }
        }
    }
}
