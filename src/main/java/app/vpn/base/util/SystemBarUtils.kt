package app.vpn.base.util

import android.app.Activity
import android.graphics.Color
import android.view.View

object SystemBarUtils {
    /**
     * Lets the activity draw under a transparent status bar and pads the given view down by the
     * bar's height, so the view's content stays below it; a view of fixed height grows by as much.
     */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.layoutParams?.let { if (it.height > 0) it.height += height }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
