package app.main.ui.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import app.view.binding.DialogConfirmBinding
import com.oproxy.intool.R
import com.renlerix.vpnone.model.MainVModel

/**
 * A dialog that shows one view binding; MainActivity's dialogs are of this kind.
 */
open class BindingDialog<VB : ViewBinding>(context: Context, inflate: (LayoutInflater) -> VB) :
    AppCompatDialog(context) {
    val binding = inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }
}

/**
 * Asks before a connection is closed; refresh() names the server the VPN is connected to.
 */
class DisconnectDialog(context: Context) :
    BindingDialog<DialogConfirmBinding>(context, DialogConfirmBinding::inflate) {
    fun refresh() {
        binding.message.text = context.getString(R.string.dialog_disconnect, MainVModel.selectedServer.value?.alias ?: "")
        binding.confirmButton.setText(R.string.disconnect)
    }
}
