// Stand-in for the VPN library's IKEv2 protocol type (com.module.ikev2.Ikev2).
package com.module.ikev2

import com.vpnlib.core.model.VpnType

object Ikev2 : VpnType {
    override val name = "Ikev2"
}
