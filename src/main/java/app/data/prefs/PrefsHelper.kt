/*
 * Writes one boolean preference; apply saves it asynchronously without waiting.
 */
package app.data.prefs

import com.renlerix.base114.extend.sp

object PrefsHelper {
    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
