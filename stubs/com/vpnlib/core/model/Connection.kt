// Stand-in for the VPN library's connection model (com.vpnlib.core.model): one endpoint to try,
// a group of them for one protocol, and the protocol type (OpenVpn, Ikev2).
package com.vpnlib.core.model

/** timeout is in seconds. */
class Connection(val name: String, val host: String, val port: String, val isUseUdp: Boolean, val timeout: Int)

class ConnectionGroup(val type: VpnType, val connections: List<Connection>)

interface VpnType {
    val name: String
}
