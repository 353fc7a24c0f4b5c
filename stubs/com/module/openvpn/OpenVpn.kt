// Stand-in for the VPN library's OpenVPN protocol type (com.module.openvpn.OpenVpn).
package com.module.openvpn

import com.vpnlib.core.model.VpnType

object OpenVpn : VpnType {
    override val name = "OpenVpn"
}
