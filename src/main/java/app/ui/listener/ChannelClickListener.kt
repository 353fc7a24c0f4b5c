package app.ui.listener

import android.view.View
import kotlinx.coroutines.channels.SendChannel

/** Sends each clicked view to the channel; a click while the receiver is busy is dropped. */
class ChannelClickListener(private val channel: SendChannel<View>) : View.OnClickListener {
    override fun onClick(v: View) {
        channel.trySend(v)
    }
}
