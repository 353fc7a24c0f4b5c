/*
 * Offers each LottieAnimationView click to its channel and drops null or other views, without
 * checking whether the offer succeeded.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.channels.SendChannel

class SecondLottieClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View?) {
        val target = view as? LottieAnimationView ?: return
        clickHandler.offer(target)
    }
}
