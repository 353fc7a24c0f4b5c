/*
 * Calls onConnectClick for each click read from the actor's channel, then waits a second before
 * reading the next.
 */
package com.renlerix.vpnone.ui114

import android.view.View

import kotlinx.coroutines.delay

import kotlinx.coroutines.channels.ActorScope

    suspend fun ActorScope<View>.runStateViewClicks(activity: MainActivity) {
        for (view in channel) {
            activity.onConnectClick()
            // ignore further clicks for a second
            delay(1000)
        }
    }
