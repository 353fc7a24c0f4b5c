// Stand-in for the VPN library's controller interface (com.vpnlib.core.api.VpnController).
package com.vpnlib.core.api

interface VpnController {
    fun isConnected(): Boolean

    suspend fun disconnect()
}
