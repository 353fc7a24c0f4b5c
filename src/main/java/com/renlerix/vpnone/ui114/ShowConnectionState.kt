/*
 * Updates the main screen's status area for a VPN state by making the speed test views and
 * stateQuert visible, setting the state label's text and color, and loading the connected drawable
 * into the animation view, which it returns to the caller.
 */
package com.renlerix.vpnone.ui114

import android.graphics.Color
import android.view.View

import app.view.binding.MainBinding

import com.airbnb.lottie.LottieAnimationView
import com.module.vpncore.base.VPN
import com.oproxy.intool.R

import kotlinx.coroutines.CoroutineScope

/**
 * The label has its own string for CONNECTED, CONNECTING, CONNECT_FAIL and DISCONNECTING, while
 * NOT_CONNECTED and any other state fall to the not-connected string.
 */
suspend fun CoroutineScope.showConnectionState(activity: MainActivity, state: VPN.VPNState): LottieAnimationView {
    val notConnected = VPN.VPNState.NOT_CONNECTED
    val disconnect = VPN.VPNState.DISCONNECTING
    val connectFail = VPN.VPNState.CONNECT_FAIL
    val connecting = VPN.VPNState.CONNECTING
    (activity.binding as MainBinding).appBarMain.speedTest.visibility=View.VISIBLE
    (activity.binding as MainBinding).appBarMain.speedTestWord.visibility = View.VISIBLE
    (activity.binding as MainBinding).appBarMain.stateQuert.visibility=View.VISIBLE
    (activity.binding as MainBinding).appBarMain.stateText.setText(
        when (state) {
            VPN.VPNState.CONNECTED -> {
                activity.getString(R.string.one_connected)
            }
            connecting -> {
                activity.getString(R.string.one_connecting)
            }
            connectFail -> {
                activity.getString(R.string.one_connect_fail)
            }
            disconnect -> {
                activity.getString(R.string.one_disconnecting)
            }
            else -> {
                activity.getString(R.string.one_not_connected)
            }
        }
    )
    (activity.binding as MainBinding).appBarMain.stateText.setTextColor(
      Color.parseColor( when (state) {
            // Only CONNECTED and CONNECTING get their own colors, and a failed or disconnecting
            // state shows white like NOT_CONNECTED.
            VPN.VPNState.CONNECTED -> {
                "#8742FF"
            }
            connecting -> {
                "#4A97FF"
            }
            else -> {
                "#ffffff"
            }
        })
    )
    val stateAnimation = (activity.binding as MainBinding).appBarMain.stateAnimation
    // The same drawable is set whatever the state is.
    stateAnimation.setImageResource(R.drawable.connected)
    return stateAnimation
}
