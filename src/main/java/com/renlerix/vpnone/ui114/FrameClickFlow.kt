/*
 * Handles taps on the main connect overlay. A loop takes each click from the actor channel, clears
 * the first-launch mask flag and logs the tap. It then branches on the ONE_IS_CN preference, on
 * whether server data has loaded, and on VpnStateHolder's state. Depending on the branch it shows
 * a dialog, disconnects, or connects through viewModel.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import app.main.ui.widget.CnDialogClickListener
import app.main.ui.widget.DisconnectDialogClickListener
import app.data.prefs.PrefsHelper
import com.vpnlib.core.VpnStateHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.factory.ServerFactory
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

internal suspend fun MainActivity.runFrameClick(f: FrameLayout, seq: ActorScope<FrameLayout>) {
    // The received view is unused; every click acts on the overlay f.
    for (view in seq.channel) {
        PrefsHelper.saveBoolean("isFirstMask", false)
        //埋点
        FirebaseAnalytics.getInstance(App114.context).logEvent("yindao_page_click", null)
        // With ONE_IS_CN set, only the dialog is shown and the overlay stays visible.
        if (sp.getBoolean("ONE_IS_CN", false)) {
            if (cnDialog().isShowing) {
                cnDialog().dismiss()
            }
            cnDialog().show()
            val dialog = cnDialog()
            dialog.binding.confirmButton.setOnClickListener(CnDialogClickListener(dialog))
        } else {
            // The comparison is with == false, so a null value counts as loaded and proceeds.
            if (ServerFactory.dataLoaded.value == false) {
                Toast.makeText(this@runFrameClick, getString(R.string.toast_data_is_loading), Toast.LENGTH_SHORT).show()
            } else {
                if (VpnStateHolder.state.isActive()) {
                    // A connection still in progress is cancelled at once without asking; an
                    // established one needs confirmation in the dialog.
                    if (VpnStateHolder.state == VPN.VPNState.CONNECTING) {
                        disconnecting = true
                        //埋点
                        FirebaseAnalytics.getInstance(App114.context).logEvent("Vpn_disconnect_click", null)
                        vpnHelper.disconnect()
                    } else {
                        if (disconnectDialog().isShowing) {
                            disconnectDialog().dismiss()
                        }
                        disconnectDialog().show()
                        disconnectDialog().refresh()
                        val dialog = disconnectDialog()
                        dialog.binding.confirmButton.setOnClickListener(DisconnectDialogClickListener(dialog, this@runFrameClick))
                    }
                } else {
                    viewModel.connect(vpnHelper, this)
                    //埋点
                    FirebaseAnalytics.getInstance(App114.context).logEvent("Vpn_function_click", null)
                }
                f.visibility = View.GONE
                binding.content.connectView.visibility = View.VISIBLE
                binding.content.connectViewWord.visibility = View.VISIBLE
            }
        }
        // The loop takes no new click while it waits, so taps are handled at most once a second.
        delay(1000)
    }
}
