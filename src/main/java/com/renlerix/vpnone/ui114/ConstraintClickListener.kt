/*
 * Forwards clicks on ConstraintLayout views into a coroutine channel with offer; null or other
 * views are ignored, as is offer's result.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.channels.SendChannel

/**
 * View click listener.
 */
class ConstraintClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View?) {
        val target = view as? ConstraintLayout ?: return
        clickHandler.offer(target)
    }
}
