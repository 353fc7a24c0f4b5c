/*
 * Tests the speed screen. The selected server's fourth value, 200, is what the test treats as
 * ping; with it, the good signal icon must be the selected drawable and the excellent icon the
 * unselected one. Byte counts pushed to every VpnStateHolder listener must appear as formatted
 * sizes.
 */
package com.renlerix.vpnone.ui114

import android.os.Looper
import com.oproxy.intool.R
import com.renlerix.base114.net.api.Server
import com.renlerix.vpnone.model.MainVModel
import com.vpnlib.core.VpnStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    @Test
    fun showsSignalLevelForPingAndReportedByteCounts() {
        MainVModel.selectedServer.value = Server("US", "Los Angeles 1", "127.0.0.1", 200f, "", "", "", "", null, null)
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = activity.binding
        assertEquals(R.drawable.ic_speed_selected, shadowOf(b.ivSignalGood.drawable).createdFromResId)
        assertEquals(R.drawable.ic_speed_unselected, shadowOf(b.ivSignalExcellent.drawable).createdFromResId)

        // Only the last two arguments are asserted. 3 × 1024 × 1024 must show as 3.00 MB and 512
        // as 512.00 B, so the screen divides by 1024 per unit and shows two decimals.
        VpnStateHolder.byteCountListeners.forEach { it.onByteCountChange(90_000, 9_000, 3 * 1024 * 1024, 512) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3.00 MB", b.tvDownload.text.toString())
        assertEquals("512.00 B", b.tvUpload.text.toString())
    }
}
