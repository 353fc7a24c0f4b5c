/*
 * Robolectric tests for two small screens. The about screen must show a fixed version text and a
 * contact line built from the email string resource. The account screen must show its title, and
 * its toolbar back arrow must finish the activity.
 */
package com.renlerix.vpnone.ui114

import android.widget.ImageButton
import com.oproxy.intool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun aboutShowsVersionAndContactMail() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.0", activity.binding.versionText.text.toString())
        assertEquals("Contact us: " + activity.getString(R.string.email), activity.binding.contactText.text.toString())
    }

    @Test
    fun accountOpensAndClosesFromItsBackArrow() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val toolbar = activity.binding.toolbar
        assertEquals(activity.getString(R.string.my_account), toolbar.title)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
