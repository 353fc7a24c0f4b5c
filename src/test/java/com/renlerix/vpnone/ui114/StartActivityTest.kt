/*
 * Covers the start screen along two paths. With the privacy flag removed, the privacy fragment
 * shows instead of the splash; agreeing stores ONE_PRIVACY_AGREE, hides the container and starts
 * MainActivity. A second launch then runs the splash, whose progress bar width must grow with the
 * animator until it equals its parent's width. The other test turns off FIRST_AD_SHOW once the
 * served config has written it, and expects MainActivity to start while the start screen finishes.
 */
package com.renlerix.vpnone.ui114

import android.os.Looper
import android.view.View
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.databinding.FragmentPrivacyBinding
import com.renlerix.vpnone.ui114.fragment.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun nextStarted(activity: StartActivity): String? {
        // Waits with peek, which leaves the intent queued, then takes it with nextStartedActivity.
        waitFor("next activity") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun firstStartShowsPrivacyThenMain_secondStartRunsTheSplash() {
        // Removing the key makes this launch count as a first start.
        sp.edit().remove("ONE_PRIVACY_AGREE").commit()
        val first = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        lateinit var privacy: FragmentPrivacyBinding
        // The fragment and its binding appear asynchronously, so the binding is captured inside
        // the poll once the policy text has loaded.
        waitFor("privacy text") {
            val f = first.supportFragmentManager.findFragmentById(com.oproxy.intool.R.id.container) as PrivacyFragment?
            f?.binding?.let { privacy = it }
            f != null && privacy.tvContent.text.startsWith("Privacy Policy")
        }
        assertEquals(View.GONE, first.binding.splashContent.visibility)

        privacy.btnAgree.performClick()
        looper.idle()
        assertTrue(sp.getBoolean("ONE_PRIVACY_AGREE", false))
        assertEquals(View.GONE, first.binding.container.visibility)
        assertEquals(MainActivity::class.java.name, nextStarted(first))

        // Frames now run only as the clock moves, so the progress can be seen half way.
        ShadowChoreographer.setPaused(true)
        val second = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, second.binding.splashContent.visibility)
        // 100 ms of looper time lets the splash create its animator before it is read.
        looper.idleFor(Duration.ofMillis(100))
        val animator = second.animator!!
        // The full width is the width of the progress view's parent; the bar's own layout width is
        // what the animation changes.
        val full = (second.binding.progress.parent as View).width
        // After half the duration, the width must lie strictly between 2 and full; for full = 300,
        // any value from 2 to 299 passes.
        looper.idleFor(Duration.ofMillis(animator.duration / 2))
        val width = second.binding.progress.layoutParams.width
        assertTrue("progress $width of $full", width in 2 until full)
        // A further full duration goes past the end, so the width must equal the parent's width.
        looper.idleFor(Duration.ofMillis(animator.duration))
        assertEquals(full, second.binding.progress.layoutParams.width)
        assertEquals(MainActivity::class.java.name, nextStarted(second))
    }

    @Test
    fun withoutTheFirstAdTheSplashOpensMainAndCloses() {
        // Waits until startup has stored FIRST_AD_SHOW, so the false written next is not
        // overwritten by that startup write.
        waitFor("served config") { sp.contains("FIRST_AD_SHOW") }
        sp.edit().putBoolean("ONE_PRIVACY_AGREE", true).putBoolean("FIRST_AD_SHOW", false).commit()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(start))
        assertTrue(start.isFinishing)
    }
}
