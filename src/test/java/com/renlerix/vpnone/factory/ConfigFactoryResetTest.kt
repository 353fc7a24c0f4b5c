/*
 * Checks that ConfigFactory.reset keeps ONE_USED_FLOW when ONE_LAST_OPEN is now. When
 * ONE_LAST_OPEN is 24 hours earlier, reset zeroes the counter and moves ONE_LAST_OPEN to the
 * present.
 */
package com.renlerix.vpnone.factory

import com.renlerix.base114.extend.sp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigFactoryResetTest {
    @Test
    fun usedFlowRestartsOnANewDayOnly() {
        val now = System.currentTimeMillis()
        sp.edit().putLong("ONE_LAST_OPEN", now).putInt("ONE_USED_FLOW", 500).commit()
        runBlocking { ConfigFactory.reset() }
        assertEquals(500, sp.getInt("ONE_USED_FLOW", -1))

        // 86,400,000 ms is exactly 24 hours, so the stored time falls on an earlier calendar day.
        sp.edit().putLong("ONE_LAST_OPEN", now - 86_400_000L).commit()
        runBlocking { ConfigFactory.reset() }
        assertEquals(0, sp.getInt("ONE_USED_FLOW", -1))
        assertTrue(sp.getLong("ONE_LAST_OPEN", 0) >= now)
    }
}
