/*
 * For each click on the actor's channel, logs a status_check_click analytics event and opens
 * Anim1Activity, then waits a second.
 */
package com.renlerix.vpnone.ui114

import android.content.Intent
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.renlerix.vpnone.App114

import kotlinx.coroutines.delay

import kotlinx.coroutines.channels.ActorScope

suspend fun ActorScope<View>.runStatusCheckClicks(activity: MainActivity) {
    for (view in channel) {
        // The event carries no parameters, and the analytics instance comes from the application
        // context.
        FirebaseAnalytics.getInstance(App114.context).logEvent("status_check_click", null)
        activity.startActivity(
            Intent(
                activity,
                Anim1Activity::class.java
            )
        )
        // ignore further clicks for a second
        delay(1000)
        }
}
