/*
 * Forwards clicks on Lottie animation views into a coroutine channel; null or other views are
 * ignored, as is offer's result.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.channels.SendChannel

class LottieClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View?) {
        val target = view as? LottieAnimationView ?: return
        clickHandler.offer(target)
    }
}
