/*
 * Opens the drawer of the activity's MainBinding at its start edge for each click read from the
 * actor's channel.
 */
package com.renlerix.vpnone.ui114

import android.view.View

import androidx.core.view.GravityCompat

import app.view.binding.MainBinding

import kotlinx.coroutines.delay

import kotlinx.coroutines.channels.ActorScope

suspend fun ActorScope<View>.runDrawerClicks(activity: MainActivity) {
    // The loop ends only when the channel is closed.
    for (view in channel) {
        (activity.binding as MainBinding).drawerLayout.openDrawer(GravityCompat.START)
        // ignore further clicks for a second
        delay(1000)
    }

    }
