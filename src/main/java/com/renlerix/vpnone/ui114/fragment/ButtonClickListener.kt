/*
 * Forwards clicks on AppCompatButton views into a send channel.
 */
package com.renlerix.vpnone.ui114.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.channels.SendChannel

class ButtonClickListener(private val handler: SendChannel<AppCompatButton>) : View.OnClickListener {

    override fun onClick(view: View?) {
        // offer never suspends, so a click the channel cannot take right away is lost.
        view is AppCompatButton && handler.offer(view)
    }
}
