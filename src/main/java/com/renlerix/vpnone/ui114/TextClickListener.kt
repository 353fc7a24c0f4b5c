/*
 * Forwards TextView clicks, Buttons included since they are TextViews, into a coroutine channel;
 * other views and offer's result are ignored.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.channels.SendChannel

/**
 * View click listener.
 */
class TextClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View?) {
        val target = view as? TextView ?: return
        clickHandler.offer(target)
    }
}
