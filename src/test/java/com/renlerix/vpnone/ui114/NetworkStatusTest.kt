/*
 * Checks the status flow. After StubServer starts and InfoFactory.getIp has run, Anim1Activity
 * gets three seconds of looper time and must then start NetworkStatus. NetworkStatus is launched
 * with that same intent and must show the address and location fields the server returned.
 */
package com.renlerix.vpnone.ui114

import android.os.Looper
import com.renlerix.vpnone.factory.InfoFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkStatusTest {
    @Test
    fun statusCheckAnimatesThenShowsTheLocation() {
        StubServer.start()
        // runBlocking makes the lookup finish before the animation screen opens.
        runBlocking { InfoFactory.getIp() }
        val anim = Robolectric.buildActivity(Anim1Activity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(3))
        var next = shadowOf(anim).nextStartedActivity
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the looper each time. If
        // no activity starts, next stays null and the class-name check below fails.
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(50)
            looper.idle()
            next = shadowOf(anim).nextStartedActivity
        }
        assertEquals(NetworkStatus::class.java.name, next.component?.className)

        // The captured intent is passed to buildActivity, so NetworkStatus receives whatever
        // extras Anim1Activity put in it.
        val b = Robolectric.buildActivity(NetworkStatus::class.java, next).setup().get().binding
        assertEquals("127.0.0.1", b.query.text.toString())
        assertEquals("United States", b.country.text.toString())
        assertEquals("California", b.regionName.text.toString())
        assertEquals("Los Angeles", b.city.text.toString())
        assertEquals("34.0522, -118.2437", b.coordinates.text.toString())
    }
}
