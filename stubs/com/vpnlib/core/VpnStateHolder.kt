// Stand-in for the VPN library's state holder (com.vpnlib.core.VpnStateHolder): the one holder of
// the VPN state, its listeners and the port tries of connection attempts.
package com.vpnlib.core

import com.module.vpncore.base.VPN
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

object VpnStateHolder {
    @JvmField
    var state: VPN.VPNState = VPN.VPNState.NOT_CONNECTED
    val stateListeners = CopyOnWriteArrayList<VPN.StateListener>()
    val byteCountListeners = CopyOnWriteArrayList<VPN.ByteCountListener>()
    val ports: MutableList<PortInfo> = Collections.synchronizedList(ArrayList())

    fun addByteCountListener(listener: VPN.ByteCountListener) {
        byteCountListeners.addIfAbsent(listener)
    }

    fun update(newState: VPN.VPNState) {
        state = newState
        stateListeners.forEach { it.onStateChanged(newState) }
    }

    /** One try of a connection: port, whether it opened, how long it took (ms), UDP or TCP, host. */
    class PortInfo(val port: Int, val success: Boolean, val time: Long, val isUdp: Boolean, val address: String?)
}
