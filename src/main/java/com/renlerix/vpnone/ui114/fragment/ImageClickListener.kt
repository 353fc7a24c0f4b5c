/*
 * Forwards ImageView clicks into a channel for a consumer coroutine.
 */
package com.renlerix.vpnone.ui114.fragment

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.channels.SendChannel

class ImageClickListener(private val handler: SendChannel<ImageView>) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Non-image views short-circuit before offer.
        view is ImageView && handler.offer(view)
    }
}
