/*
 * Opens AnimActivity and logs a speed-test event for each click taken from the actor channel. It
 * then pauses a second before taking the next click, so taps are handled at most once a second.
 */
package com.renlerix.vpnone.ui114

import android.content.Intent
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlerix.vpnone.App114
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.delay

internal suspend fun MainActivity.runSpeedTestClicks(seq: ActorScope<LottieAnimationView>) {
    for (view in seq.channel) {
        startActivity(Intent(this@runSpeedTestClicks, AnimActivity::class.java))
        //埋点
        FirebaseAnalytics.getInstance(App114.context).logEvent("speed_test_click", null)
        delay(1000)
    }
}
