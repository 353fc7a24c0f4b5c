/*
 * Checks app start against StubServer under Robolectric. Three parallel jobs write the encrypted
 * config file, the settings and the ad config. The test then checks the server groups, the default
 * selection, the location and the VPN credentials. With the server down, it checks
 * ConfigFactory.getConfig's fallbacks: first the saved file, then the bundled config, then the
 * default click cap.
 */
package com.renlerix.vpnone

import app.core.main.state.NetState
import com.module.ikev2.IkeCertConfig
import com.module.openvpn.OpenVpnCertConfig
import com.renlerix.Cryption
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.factory.ConfigFactory
import com.renlerix.vpnone.factory.ServerFactory
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import testsupport.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class App114StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun serverUp() {
            // Runs once, before any test in the class.
            StubServer.start()
        }
    }

    @Test
    fun startLoadsConfigServersLocationAndCert_thenFallsBack() {
        val configFile = File(app.filesDir, "config.txt")
        // The file, the settings and the ad config are written by three parallel jobs.
        waitFor("config.txt") {
            // The 5 is the start limit from the stub's served config; waitFor polls until all
            // three writes are visible.
            configFile.length() > 0 && sp.getInt("ONE_START_LIMIT", 0) == 5 && sp.getString("ONE_AD_BENN", "")!!.isNotEmpty()
        }
        // The file is stored encrypted, so it is decrypted before its content is checked.
        assertTrue(String(Cryption.decryptData(configFile.readBytes())).contains("stub-open-start"))
        assertEquals("us", sp.getString("ONE_PRIORITY_COUNTRY", null))
        assertTrue(sp.getString("ONE_AD_BENN", "")!!.contains("stub-nav-report"))

        waitFor("servers") { ServerFactory.dataLoaded.value == true && ServerFactory.servers.value != null }
        assertEquals(listOf("US", "DE", "JP"), ServerFactory.nodeList().map { (it as com.renlerix.base114.bean.FirstNode).country })
        // Index 0 is the first group, US, which is also the default server.
        assertEquals(0, ServerFactory.selected)
        assertEquals("US", ServerFactory.servers.value!!.country)

        waitFor("location") { NetState.locData.value != null }
        assertEquals("US", NetState.locData.value!!.countryCode)
        waitFor("cert") { IkeCertConfig.username == "vpnuser" && OpenVpnCertConfig.cert != null }
        assertTrue(OpenVpnCertConfig.cert!!.startsWith("client"))

        // Server down: the saved config.txt is applied, and without it the bundled LConfig.
        StubServer.down {
            // Zeroing the limit first proves that the 5 asserted below comes from the re-applied
            // saved file.
            sp.edit().putInt("ONE_START_LIMIT", 0).commit()
            runBlocking { ConfigFactory.getConfig() }
            assertEquals(5, sp.getInt("ONE_START_LIMIT", 0))
            configFile.delete()
            runBlocking { ConfigFactory.getConfig() }
            // With the file deleted, the bundled config applies its own limit of 10.
            assertEquals(10, sp.getInt("ONE_START_LIMIT", 0))
            assertTrue(sp.getString("ONE_AD_BENN", "")!!.contains("ca-app-pub-3940256099942544/9257395921"))
            // The bundled fallback writes config.txt again.
            assertTrue(configFile.exists())

            // A saved config without click_limit still stores its ad config, under the default cap.
            val saved = JSONObject(String(Cryption.decryptData(configFile.readBytes())))
            saved.getJSONObject("data").remove("click_limit")
            configFile.writeBytes(Cryption.encryptData(saved.toString().toByteArray()))
            sp.edit().remove("ONE_AD_BENN").commit()
            runBlocking { ConfigFactory.getConfig() }
            // When click_limit is missing, 3 is stored as the cap.
            assertEquals(3, sp.getInt("click_limit", 0))
            assertTrue(sp.getString("ONE_AD_BENN", "")!!.isNotEmpty())
        }
    }
}
