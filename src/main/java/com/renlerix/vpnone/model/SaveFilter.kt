/*
 * Runnable that stores the package names of selected items as the allow set that GetAllAppInfo
 * reads back.
 */
package com.renlerix.vpnone.model

import android.content.Context
import com.renlerix.base114.bean.FilterBean
import com.renlerix.base114.extend.app

class SaveFilter(
    private val data: MutableList<FilterBean>
) : Runnable {
    override fun run() {
        val filterSet = HashSet<String>()
        data.forEach {
            if (it.isSelected) {
                it.appPackageName?.let { pkg ->
                    filterSet.add(pkg)
                }
            }
        }
        val sp = app.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
        // The new set replaces the stored one; apply writes in the background.
        sp.edit().putStringSet("allow_apps", filterSet).apply()
    }
}
