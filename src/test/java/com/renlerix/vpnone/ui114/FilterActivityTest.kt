/*
 * Drives the app-filter screen under Robolectric. A package named Mail is registered with the
 * shadow package manager, and the test polls until the screen's background load has put it in the
 * adapter. Tapping that row must clear both the row and the header's select-all check. Pausing the
 * activity must write the allow list to the app_filter preferences. A second launch must then show
 * the same choice and save the same set again.
 */
package com.renlerix.vpnone.ui114

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import com.oproxy.intool.R
import com.renlerix.base114.extend.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {
    /**
     * Polls check every 50 ms through the shared testsupport helper, because app rows and loading
     * state change off the test thread; what names the wait.
     */
    private fun waitFor(what: String, check: () -> Boolean) = testsupport.waitFor(what, Duration.ofMillis(50), check)

    @Test
    fun listsInstalledApps_tapClearsSelectAll_leavingStoresTheAllowList() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.mail"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.mail"; nonLocalizedLabel = "Mail" }
        })
        val controller = Robolectric.buildActivity(FilterActivity::class.java).setup()
        val activity = controller.get()
        // Both conditions are needed: the Mail entry must be present and loading must be over, so
        // the select-all state read next is final.
        waitFor("apps") { activity.adapter?.data?.any { it.appName == "Mail" } == true && !activity.loading }
        val adapter = activity.adapter!!
        val allCheck = adapter.headerLayout!!.findViewById<android.view.View>(R.id.all_check)!!
        assertTrue(allCheck.isSelected)
        assertTrue(adapter.data.all { it.isSelected })

        val index = adapter.data.indexOfFirst { it.appName == "Mail" }
        val rv = activity.binding.recyclerView
        // The adapter position is index + 1 because position 0 holds the header layout; for
        // example, data index 0 is adapter position 1.
        waitFor("rows") { rv.findViewHolderForAdapterPosition(index + 1) != null }
        val row = rv.findViewHolderForAdapterPosition(index + 1)!!.itemView
        assertEquals("Mail", row.findViewById<TextView>(R.id.name)!!.text)
        row.performClick()
        waitFor("select-all cleared") { !allCheck.isSelected }
        assertFalse(adapter.data[index].isSelected)
        assertFalse(row.findViewById<android.view.View>(R.id.check)!!.isSelected)

        // The allow list is expected in preferences right after pause, before stop and destroy
        // run. The !! on the read fails the test if it is not there yet.
        controller.pause()
        val allowed = app.getSharedPreferences("app_filter", Context.MODE_PRIVATE).getStringSet("allow_apps", null)!!
        assertFalse("com.example.mail" in allowed)
        // The app's own package must be in the saved set, next to the deselected package being
        // absent from it.
        assertTrue(app.packageName in allowed)
        controller.stop().destroy()

        // The second visit shows the same choice and saves it again.
        val again = Robolectric.buildActivity(FilterActivity::class.java).setup()
        waitFor("apps again") { again.get().adapter?.data?.any { it.appName == "Mail" } == true && !again.get().loading }
        val data = again.get().adapter!!.data
        assertFalse(again.get().adapter!!.headerLayout!!.findViewById<android.view.View>(R.id.all_check)!!.isSelected)
        // The rows selected on the second visit must match the saved set exactly, and select-all
        // must stay off because one app is excluded.
        assertEquals(allowed, data.filter { it.isSelected }.map { it.appPackageName }.toSet())
        again.pause()
        assertEquals(allowed, app.getSharedPreferences("app_filter", Context.MODE_PRIVATE).getStringSet("allow_apps", null))
    }
}
