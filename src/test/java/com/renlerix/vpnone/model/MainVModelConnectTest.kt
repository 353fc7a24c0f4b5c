/*
 * Runs MainVModel.connect under Robolectric against a local server whose ports all point at one
 * port. One case uses the StubServer echo endpoint and one uses a closed port. The tests check the
 * shared VpnStateHolder state, the view model's vpnState and the per-port attempt log.
 */
package com.renlerix.vpnone.model

import com.module.vpncore.VpnHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.net.api.Server
import com.vpnlib.core.VpnStateHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import testsupport.waitFor
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MainVModelConnectTest {
    private val context = RuntimeEnvironment.getApplication()
    private val vpn = VpnHelper(context)

    @Before
    fun setUp() {
        StubServer.start()
        // The app's start refills the connection rules once its config arrives: connect after that.
        val config = java.io.File(context.filesDir, "config.txt")
        waitFor("config.txt") { config.length() > 0 }
        Thread.sleep(300)
        // The attempt log is shared, so it is cleared to leave only this test's attempts.
        VpnStateHolder.ports.clear()
    }

    private fun connectTo(port: Int): MainVModel {
        MainVModel.selectedServer.value =
            Server("US", "Local", "127.0.0.1", 1f, "", "udp:$port", "tcp:$port", "udp:$port", "", "")
        val vm = MainVModel()
        // runBlocking waits for connect to finish before the assertions read the states.
        runBlocking { vm.connect(vpn, context) }
        return vm
    }

    @Test
    fun connectsToTheEchoEndpoint() {
        val vm = connectTo(8078)
        assertEquals(VPN.VPNState.CONNECTED, VpnStateHolder.state)
        assertEquals(VPN.VPNState.CONNECTED, vm.vpnState.value)
        val tried = VpnStateHolder.ports.last()
        assertTrue(tried.success)
        assertEquals(8078, tried.port)
        assertEquals("127.0.0.1", tried.address)
        runBlocking { vpn.disconnect() }
        // Disconnecting through the helper also moves the view model's state to NOT_CONNECTED.
        assertEquals(VPN.VPNState.NOT_CONNECTED, vm.vpnState.value)
    }

    @Test
    fun closedPortEndsInConnectFail() {
        val closed = ServerSocket(0).use { it.localPort }
        val vm = connectTo(closed)
        assertEquals(VPN.VPNState.CONNECT_FAIL, vm.vpnState.value)
        assertTrue(VpnStateHolder.ports.isNotEmpty())
        // Every logged attempt failed, and each was made on the closed port.
        assertTrue(VpnStateHolder.ports.all { !it.success && it.port == closed })
    }
}
