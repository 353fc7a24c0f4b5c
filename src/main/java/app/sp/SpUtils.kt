package app.sp

import android.content.SharedPreferences
import com.renlerix.base114.extend.sp as appSp

/**
 * Access to the app's preferences for code that reaches them through an instance.
 */
class SpUtils private constructor() {
    val sp: SharedPreferences
        get() = appSp

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    companion object {
        private val INSTANCE by lazy { SpUtils() }

        @JvmStatic
        fun getInstance(): SpUtils = INSTANCE
    }
}
