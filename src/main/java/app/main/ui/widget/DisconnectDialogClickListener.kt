/*
 * Confirming the dialog closes it and starts the disconnect on the activity's lifecycle scope.
 */
package app.main.ui.widget

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renlerix.vpnone.ui114.MainActivity
import com.renlerix.vpnone.ui114.MainActivityDialogDisconnect
import kotlinx.coroutines.launch

/**
 * Confirming the disconnect dialog closes the connection.
 */
class DisconnectDialogClickListener(private val dialog: DisconnectDialog, private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        // The flag is set before the coroutine is launched, so it is already true when the
        // disconnect work runs.
        activity.disconnecting = true
        activity.lifecycleScope.launch { MainActivityDialogDisconnect(activity).run() }
    }
}
