// Stand-in for the VPN library's state types (com.module.vpncore.base.VPN): called members only.
package com.module.vpncore.base

object VPN {
    enum class VPNState {
        NOT_CONNECTED, CONNECTING, AUTHENTICATING, CONNECTED, CONNECT_FAIL, DISCONNECTING;

        fun isActive() = this == CONNECTING || this == AUTHENTICATING || this == CONNECTED

        fun isIntermediate() = this == AUTHENTICATING
    }

    interface StateListener {
        fun onStateChanged(state: VPNState)
    }

    interface ByteCountListener {
        fun onByteCountChange(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long)
    }
}
