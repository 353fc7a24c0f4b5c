/*
 * Exercises the main VPN screen against StubServer, which starts once for the whole class. Each
 * test goes through mainScreen, which waits until the application's startup has logged the server
 * list, written config.txt and stored its preference flags. Only then does it apply the test's own
 * preferences, clear recorded port states, open MainActivity and select a local server whose rules
 * point at a given port. Results are read from shared singletons: VpnStateHolder, MainVModel, the
 * sp preferences, and Robolectric's shadow logs, dialogs and started intents. The @After hook
 * disconnects, so the next test begins with the tunnel down.
 */
package com.renlerix.vpnone.ui114

import android.graphics.Color
import android.os.Looper
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import app.main.ui.widget.BindingDialog
import app.vpn.main.ui.dialog.NodeSwitchDialog
import app.view.binding.DialogConfirmBinding
import app.view.binding.DialogConnectFailBinding
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.Server
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import com.vpnlib.core.VpnStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testsupport.StubServer
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the main looper, used to idle queued work and to advance its clock by set
     * durations.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    companion object {
        @BeforeClass
        @JvmStatic
        fun serverUp() {
            StubServer.start()
        }
    }

    private fun waitFor(what: String, check: () -> Boolean) = testsupport.waitFor(what, Duration.ofMillis(50), check)

    /**
     * Drains started intents with generateSequence, which stops at the first null. any() stops at
     * the first match, so intents before the match are consumed and those after it stay queued for
     * later calls.
     */
    private fun started(cls: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }
        .any { it.component?.className == cls.name }

    /**
     * True if any captured log message starts with prefix. ShadowLog keeps all messages of the
     * test, so an earlier entry also counts.
     */
    private fun logged(prefix: String) = ShadowLog.getLogs().any { it.msg.startsWith(prefix) }

    /**
     * Lets this test's App114 start finish its background writes (location, server list, config),
     * then opens the main screen and picks a server at [port].
     */
    private fun mainScreen(port: Int, prefs: () -> Unit = {}): MainActivity {
        // The wait ends only when every condition holds at once: the servers log line, a non-empty
        // config.txt, and each of the three preference keys.
        waitFor("start") {
            logged("servers:") && File(app.filesDir, "config.txt").length() > 0 &&
                listOf("ONE_IS_CN", "click_limit", "ONE_AD_BENN").all { sp.contains(it) }
        }
        Thread.sleep(300)
        // prefs() runs after the wait, so a value such as ONE_IS_CN set by a test is written after
        // startup's own write of the same key.
        prefs()
        // Clears ports recorded by an earlier test, so the upload and switch checks see only this
        // test's ports.
        VpnStateHolder.ports.clear()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        // The port fills three rule fields; for example, 8078 gives udp:8078, tcp:8078 and
        // udp:8078. The fail test passes a port with no listener instead.
        MainVModel.selectedServer.value = Server("US", "US Local", "127.0.0.1", 20f, "", "udp:$port", "tcp:$port", "udp:$port", "", "")
        return activity
    }

    @Before
    fun noGuide() {
        // Turns off the first-start guide before every test. The guide test turns it back on
        // through its prefs lambda, which runs later inside mainScreen.
        sp.edit().putBoolean("isFirstMask", false).commit()
    }

    @After
    fun disconnect() = runBlocking { (app as App114).vpnHelper.disconnect() }

    @Test
    fun tapConnectsUploadsPortStatesAndOpensReport_secondTapDisconnects() {
        val activity = mainScreen(8078)
        val stateText = activity.binding.appBarMain.stateText
        activity.binding.appBarMain.connectButton.performClick()
        waitFor("connecting") { stateText.text == activity.getString(R.string.one_connecting) }
        waitFor("connected") { stateText.text == activity.getString(R.string.one_connected) }
        // The connected text colour is compared as the exact integer parsed from the hex string.
        assertEquals(Color.parseColor("#8742FF"), stateText.currentTextColor)
        waitFor("report screen") { started(ReportActivity::class.java) }
        waitFor("port states uploaded") { StubServer.posted("/one/upload/state").any { "8078" in it } }

        // Advances the main looper two seconds, so delayed main-thread work from connecting runs
        // before the second tap.
        looper.idleFor(Duration.ofSeconds(2))
        activity.binding.appBarMain.connectButton.performClick()
        waitFor("disconnect dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // At runtime only the BindingDialog class is checked, because the binding type argument is
        // erased; that is why the warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        (ShadowDialog.getLatestDialog() as BindingDialog<DialogConfirmBinding>).binding.confirmButton.performClick()
        waitFor("not connected") { stateText.text == activity.getString(R.string.one_not_connected) }
        assertEquals(VPN.VPNState.NOT_CONNECTED, VpnStateHolder.state)
    }

    @Test
    fun theTimeLimitEndsALiveConnection() {
        // ONE_LIMIT_TIME is set to 0 so the limit can end the connection without the test waiting
        // out a real duration.
        val activity = mainScreen(8078) { sp.edit().putInt("ONE_LIMIT_TIME", 0).commit() }
        activity.binding.appBarMain.connectButton.performClick()
        // The time-limit log prefix and the NOT_CONNECTED state must both be seen, so a disconnect
        // for another reason does not pass.
        waitFor("time limit disconnect") { logged("超时") && VpnStateHolder.state == VPN.VPNState.NOT_CONNECTED }
    }

    @Test
    fun choosingAnotherCountryWhileConnectedMovesTheTunnelToIt() {
        val activity = mainScreen(8078)
        activity.binding.appBarMain.connectButton.performClick()
        // The first connection's port states are uploaded and cleared before the switch.
        waitFor("connected, states uploaded") { VpnStateHolder.state == VPN.VPNState.CONNECTED && VpnStateHolder.ports.isEmpty() }

        val list = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        val rv = list.binding.recyclerView
        // Adapter position 3 is the JP group: position 0 is the faster header, then US, DE and JP.
        waitFor("rows") { rv.findViewHolderForAdapterPosition(3) != null }
        rv.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.node_select)!!.performClick()   // JP
        waitFor("switch dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as NodeSwitchDialog).binding.confirm.performClick()
        // JP Local 1's first rule port is udp:8079; the old server had 8078 only.
        waitFor("moved to JP") { VpnStateHolder.state == VPN.VPNState.CONNECTED && VpnStateHolder.ports.lastOrNull()?.port == 8079 }
        assertEquals("JP Local 1", MainVModel.selectedServer.value!!.alias)
    }

    @Test
    fun closedEndpointShowsConnectFailDialogWhoseChangeServerOpensTheList() {
        // Binds an ephemeral port and closes it at once. This gives a local port with no listener,
        // so connecting to it fails.
        val closed = ServerSocket(0).use { it.localPort }
        val activity = mainScreen(closed)
        activity.binding.appBarMain.connectButton.performClick()
        waitFor("connect fail") { VpnStateHolder.state == VPN.VPNState.CONNECT_FAIL && activity.connectFailDialog.isShowing }
        activity.connectFailDialog.binding.changeServer.performClick()
        // started() consumes queued intents up to and including the ServerActivity one.
        assertTrue(started(ServerActivity::class.java))
        assertFalse(activity.connectFailDialog.isShowing)
    }

    @Test
    fun chinaShowsTheCnDialogInsteadOfConnecting() {
        val activity = mainScreen(8078) { sp.edit().putBoolean("ONE_IS_CN", true).commit() }
        activity.binding.appBarMain.connectButton.performClick()
        waitFor("cn dialog") { activity.cnDialog().isShowing }
        assertEquals(activity.getString(R.string.dialog_cn), activity.cnDialog().binding.message.text.toString())
        // One second of looper time gives any connect attempt the chance to run; the state must
        // still be NOT_CONNECTED afterwards.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(VPN.VPNState.NOT_CONNECTED, VpnStateHolder.state)
    }

    @Test
    fun firstStartGuideGoesOnTap_drawerLeadsToItsScreens_updateRangeShowsDialog() {
        val activity = mainScreen(8078) {
            // Turns the guide flag back on and stores an update version range from 1 to 5; with
            // these values the update dialog is expected.
            sp.edit().putBoolean("isFirstMask", true).putInt("ONE_UPDATE_START_VER", 1).putInt("ONE_UPDATE_END_VER", 5).commit()
        }
        waitFor("guide and update dialog") { activity.binding.guide.visibility == android.view.View.VISIBLE && activity.updateDialog.isShowing }
        // The served config's update title heads the dialog.
        assertEquals("Update", activity.updateDialog.binding.title.text.toString())
        activity.binding.guide.performClick()
        assertEquals(android.view.View.GONE, activity.binding.guide.visibility)
        // Tapping the guide must both hide it and store isFirstMask as false, so it does not show
        // again.
        assertFalse(sp.getBoolean("isFirstMask", true))

        val toolbar = activity.binding.appBarMain.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val drawer = activity.binding.drawerLayout
        // Calls computeScroll on each poll to step the drawer's settle scroll until the start
        // drawer counts as open.
        waitFor("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        activity.binding.navAbout.performClick()
        assertTrue(started(AboutActivity::class.java))
    }
}
