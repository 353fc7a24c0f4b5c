package app.config

import android.content.Context
import app.log.AppLog

/**
 * Start-up hook for the app's configuration; the config itself is loaded by ConfigFactory.
 */
object ConfigInit {
    fun init(context: Context, extra: Any?) {
        AppLog.d("ConfigInit", "init ${context.packageName}")
    }
}
