/*
 * Reads the app's version name, or an empty string if there is none.
 */
package app.common.util

import com.renlerix.base114.extend.app

object AppUtils {
    @JvmStatic
    fun getVersionName(): String = app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
}
