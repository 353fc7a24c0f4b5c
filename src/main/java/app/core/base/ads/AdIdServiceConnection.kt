package app.core.base.ads

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue

/**
 * Hands the advertising-id service's binder to the thread waiting on queue.
 */
class AdIdServiceConnection : ServiceConnection {
    var used = false
    val queue = LinkedBlockingQueue<IBinder>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        queue.put(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
