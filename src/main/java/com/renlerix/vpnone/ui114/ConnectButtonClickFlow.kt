package com.renlerix.vpnone.ui114

import android.view.View

import kotlinx.coroutines.delay

import kotlinx.coroutines.channels.ActorScope

/**
 * Each click calls onConnectClick, the same handling as runStateViewClicks.
 */
suspend fun ActorScope<View>.runConnectButtonClicks(activity: MainActivity) {
    for (view in channel) {
        activity.onConnectClick()
        // ignore further clicks for a second
        delay(1000)
        }
        }
