/*
 * Tests the report screen shown after connecting. It shows the server selected in MainVModel and a
 * rating card, whose star taps are simulated with raw touch events. Two stars must start a mailto
 * intent to the app's email. Five stars must open the store page and hide the card, and the card
 * stays hidden on later opens until the connect count preference is raised. The @Before hook
 * removes both rating keys, so each test starts from the card's default state.
 */
package com.renlerix.vpnone.ui114

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.oproxy.intool.R
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.Server
import com.renlerix.vpnone.model.MainVModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    @Before
    fun freshRatingCard() {
        // sp outlives one test's application
        sp.edit().remove("ONE_OPEN_RATING").remove("ONE_CONNECT_NUM").commit()
    }

    private fun open(): ReportActivity {
        // The server is set before the activity is built, because the screen reads the country and
        // alias from it when it starts.
        MainVModel.selectedServer.value = Server("US", "Los Angeles 1", "127.0.0.1", 80f, "", "", "", "", null, null)
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tapStar(activity: ReportActivity, star: Int) {
        val view = activity.binding.ratingBar.rating
        // Touches the middle of the chosen star, assuming five stars of equal width. On a 500 px
        // view, star 2 gives x = 100 × 1.5 = 150.
        val x = view.width / 5f * (star - 0.5f)
        // A DOWN followed by an UP at the same point, y = 5, makes a tap. Both events use time 0
        // and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
    }

    @Test
    fun showsSelectedServerAndLowRatingSendsMail() {
        val activity = open()
        val server = MainVModel.selectedServer.value!!
        assertEquals(server.country, activity.binding.resultBar.country.text.toString())
        assertEquals(server.alias, activity.binding.resultBar.area.text.toString())
        tapStar(activity, 2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:" + activity.getString(R.string.email), intent.dataString)
    }

    @Test
    fun highRatingOpensStoreAndHidesCardForGood() {
        val activity = open()
        tapStar(activity, 5)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, intent.dataString)
        assertEquals(View.GONE, activity.binding.ratingBar.root.visibility)
        // A fresh open() must also keep the card hidden, so the five-star choice is stored rather
        // than held only in the first activity.
        assertEquals(View.GONE, open().binding.ratingBar.root.visibility)
        // With ONE_CONNECT_NUM at 100, the card is expected to show again despite the earlier high
        // rating.
        sp.edit().putInt("ONE_CONNECT_NUM", 100).commit()
        assertEquals(View.VISIBLE, open().binding.ratingBar.root.visibility)
    }
}
