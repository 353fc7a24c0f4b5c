// Stand-in for the VPN library's notification factory (com.module.vpncore.impl.DefaultNotificationFactory).
package com.module.vpncore.impl

object DefaultNotificationFactory {
    var mNotificationIconResId = 0
}
