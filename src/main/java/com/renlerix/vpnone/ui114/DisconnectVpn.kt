package com.renlerix.vpnone.ui114

import com.module.vpncore.VpnHelper

/**
 * The cast throws ClassCastException if vpnHelper returns another type.
 */
internal suspend fun MainActivity.disconnectVpn() {
    (vpnHelper as VpnHelper).disconnect()
}
