/*
 * Offers each LottieAnimationView click to the given channel; null or non-Lottie views are dropped
 * and offer's result is ignored.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.channels.SendChannel

class ThirdLottieClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View?) {
        val target = view as? LottieAnimationView ?: return
        clickHandler.offer(target)
    }
}
