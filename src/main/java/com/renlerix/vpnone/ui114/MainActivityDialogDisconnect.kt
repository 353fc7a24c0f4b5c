/*
 * Disconnects the VPN by casting the activity's helper to VpnHelper.
 */
package com.renlerix.vpnone.ui114

import com.module.vpncore.VpnHelper

class MainActivityDialogDisconnect(private val activity: MainActivity) {
    suspend fun run() {
        (activity.vpnHelper as VpnHelper).disconnect()
    }
}
