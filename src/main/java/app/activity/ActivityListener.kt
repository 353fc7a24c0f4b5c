package app.activity

import android.app.Activity

/**
 * Told by ActivityTracker when the app comes to the foreground or goes to the background.
 */
interface ActivityListener {
    fun onForeground(activity: Activity)
    fun onBackground(activity: Activity)
}
