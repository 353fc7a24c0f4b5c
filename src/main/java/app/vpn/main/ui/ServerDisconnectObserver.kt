package app.vpn.main.ui

import androidx.lifecycle.Observer
import app.log.AppLog
import com.renlerix.vpnone.ui114.ServerActivity

/** Notes ServerFactory's disconnect state while the server screen is open. */
class ServerDisconnectObserver(private val activity: ServerActivity) : Observer<Boolean> {
    override fun onChanged(disconnected: Boolean) {
        AppLog.d("ServerActivity", "disconnect state: $disconnected")
    }
}
