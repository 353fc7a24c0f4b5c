package com.renlerix.base114

import android.util.Log

/**
 * Writes the app's log messages to Logcat.
 */
class LogListener {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
