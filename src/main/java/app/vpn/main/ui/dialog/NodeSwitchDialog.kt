package app.vpn.main.ui.dialog

import android.app.Dialog
import android.content.Context
import app.vpn.main.databinding.DialogNodeBinding
import com.oproxy.intool.R

/**
 * The server screen's one prompt: content text and a confirm button the caller wires.
 */
class NodeSwitchDialog(context: Context) : Dialog(context) {
    val binding = DialogNodeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    fun setCountries(old: String, new: String) {
        binding.content.text = context.getString(R.string.dialog_switch_country, old, new)
        binding.confirm.text = context.getString(R.string.ok)
    }
}
