// Stand-in for the VPN library's client (com.module.vpncore.VpnHelper). A tunnel needs a device this
// host lacks, so connect() really opens each connection's host:port in order within its timeout (a
// TCP connect, or for UDP a datagram that must come back), records every try in
// VpnStateHolder.ports and reports CONNECTING, then CONNECTED or CONNECT_FAIL. While connected it
// echoes a small payload with the endpoint every second and reports those byte counts. Like the
// library, it takes the apps the tunnel carries from the filter screen's allow list (settings
// app_filter, allow_apps; none saved: every app) and logs them beside the blocked packages.
package com.module.vpncore

import android.content.Context
import app.log.AppLog
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.base.VPN
import com.vpnlib.core.VpnStateHolder
import com.vpnlib.core.api.VpnController
import com.vpnlib.core.model.Connection
import com.vpnlib.core.model.ConnectionGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.Socket

class VpnHelper(val context: Context) : VpnController {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var attemptJob: Job? = null
    private var echoJob: Job? = null
    @Volatile private var link: Link? = null

    val state: VPN.VPNState get() = VpnStateHolder.state
    val connection: VpnController get() = this

    override fun isConnected() = state == VPN.VPNState.CONNECTED

    /** Returns once the attempt has ended in CONNECTED or CONNECT_FAIL, or was cancelled by disconnect(). */
    suspend fun connect(context: Context, groups: List<ConnectionGroup>) {
        attemptJob?.cancel()
        val attempt = scope.launch {
            VpnStateHolder.update(VPN.VPNState.CONNECTING)
            val allowed = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE).getStringSet("allow_apps", null)
            AppLog.d("VpnHelper", "tunnel carries ${allowed ?: "every app"}, blocked ${ExtAuthHelper.blockedPackages}")
            // Gives the state observers a moment to see CONNECTING before a local endpoint answers.
            delay(300)
            for (c in groups.flatMap { it.connections }) {
                val start = System.currentTimeMillis()
                val opened = try { Link(c) } catch (e: Exception) { null }
                VpnStateHolder.ports.add(VpnStateHolder.PortInfo(c.port.toIntOrNull() ?: 0, opened != null,
                    System.currentTimeMillis() - start, c.isUseUdp, c.host))
                if (opened == null) continue
                try { ensureActive() } catch (e: Exception) { opened.close(); throw e }
                link = opened
                echoJob = scope.launch { echo(opened) }
                VpnStateHolder.update(VPN.VPNState.CONNECTED)
                return@launch
            }
            ensureActive()
            VpnStateHolder.update(VPN.VPNState.CONNECT_FAIL)
        }
        attemptJob = attempt
        attempt.join()
    }

    override suspend fun disconnect() {
        VpnStateHolder.update(VPN.VPNState.DISCONNECTING)
        attemptJob?.cancel()
        echoJob?.cancel()
        link?.close()
        link = null
        VpnStateHolder.update(VPN.VPNState.NOT_CONNECTED)
    }

    private suspend fun CoroutineScope.echo(l: Link) {
        var totalIn = 0L
        var totalOut = 0L
        try {
            while (isActive) {
                delay(1000)
                val received = l.exchange(ByteArray(1024) { it.toByte() })
                totalIn += received
                totalOut += 1024
                VpnStateHolder.byteCountListeners.forEach { it.onByteCountChange(totalIn, totalOut, received.toLong(), 1024) }
            }
        } catch (e: IOException) {
            // The endpoint went away: the tunnel is down.
            if (isActive && link === l) VpnStateHolder.update(VPN.VPNState.NOT_CONNECTED)
        } finally {
            l.close()
        }
    }

    /** An open endpoint: a TCP socket, or a UDP socket whose first datagram came back. */
    private class Link(c: Connection) : Closeable {
        private val timeout = c.timeout * 1000
        private val address = InetSocketAddress(c.host, c.port.toInt())
        private val tcp: Socket? = if (c.isUseUdp) null else Socket()
        private val udp: DatagramSocket? = if (c.isUseUdp) DatagramSocket() else null

        init {
            try {
                tcp?.connect(address, timeout)
                tcp?.soTimeout = timeout
                udp?.soTimeout = timeout
                udp?.connect(address)
                if (udp != null) exchange("hello".toByteArray())
            } catch (e: IOException) {
                close()
                throw e
            }
        }

        /** Sends data and returns how many bytes came back. */
        fun exchange(data: ByteArray): Int {
            if (udp != null) {
                udp.send(DatagramPacket(data, data.size))
                val packet = DatagramPacket(ByteArray(data.size), data.size)
                udp.receive(packet)
                return packet.length
            }
            tcp!!.getOutputStream().apply { write(data); flush() }
            val input = tcp.getInputStream()
            var got = 0
            while (got < data.size) {
                val n = input.read(data, got, data.size - got)
                if (n < 0) throw IOException("closed")
                got += n
            }
            return got
        }

        override fun close() {
            tcp?.close()
            udp?.close()
        }
    }
}
