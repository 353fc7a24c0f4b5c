/*
 * Suspending extension that asks the activity's vpnHelper to disconnect the VPN.
 */
package com.renlerix.vpnone.ui114

internal suspend fun MainActivity.disconnectVpn() {
    vpnHelper.disconnect()
}
