/*
 * Shows the update dialog again, dismissing it first if already visible.
 */
package com.renlerix.vpnone.ui114

class MainActivityUpdateCheckStep(private val activity: MainActivity) {

    suspend fun run() {
        if (activity.updateDialog.isShowing) {
            activity.updateDialog.dismiss()
        }
        activity.updateDialog.show()
    }
}
