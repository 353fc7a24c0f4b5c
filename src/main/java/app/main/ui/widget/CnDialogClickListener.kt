package app.main.ui.widget

import android.view.View

/**
 * The CN dialog only informs: its button closes it.
 */
class CnDialogClickListener(private val dialog: BindingDialog<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
