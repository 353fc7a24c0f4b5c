/*
 * Forwards clicks on ImageView views into a coroutine channel with offer; other views are ignored,
 * as is offer's result.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.channels.SendChannel

/**
 * View click listener.
 */
class ImageClickListener(private val clickHandler: SendChannel<View>): View.OnClickListener {

    override fun onClick(view: View) {
        val target = view as? ImageView ?: return
        clickHandler.offer(target)
    }
}
