/*
 * Handles each click from the actor's channel by first calling onServerBarClick, then opening
 * ServerActivity unless the shared VPN state is CONNECTING.
 */
package com.renlerix.vpnone.ui114

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.vpnlib.core.VpnStateHolder

import com.module.vpncore.base.VPN

import kotlinx.coroutines.delay

import kotlinx.coroutines.channels.ActorScope

suspend fun ActorScope<View>.runServerBarClicks(activity: MainActivity) {
    for (view in channel) {
        activity.onServerBarClick()
        // While connecting, the user only gets a short toast and stays on this screen.
        if (VpnStateHolder.state == VPN.VPNState.CONNECTING) {
            Toast.makeText(
                activity,
                "VPN connection, please wait",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            activity.startActivity(Intent(activity, ServerActivity::class.java))
        }
        // ignore further clicks for a second
        delay(1000)
    }
}
