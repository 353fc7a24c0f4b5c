package app.log

import com.renlerix.base114.LogListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one logger: every message goes to each registered listener
 * (BaseModuleHelper.init adds the LogListener that writes to Logcat).
 */
object AppLog {
    @JvmField
    val listeners = CopyOnWriteArrayList<LogListener>()

    @JvmStatic
    fun d(msg: Any?) = d("AppLog", msg)

    @JvmStatic
    fun d(tag: String, msg: Any?) = listeners.forEach { it.log(tag, msg.toString()) }
}
