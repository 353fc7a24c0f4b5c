/*
 * Runnable that builds one FilterBean per installed package, with its label, icon and package
 * name, and posts the list to the view model's filterData. Selection comes from the stored allow
 * set unless the select-all flag is set.
 */
package com.renlerix.vpnone.model

import android.content.Context
import com.renlerix.base114.bean.FilterBean
import com.renlerix.base114.extend.sp as appSp

class GetAllAppInfo(
    private val context: Context,
    private val viewModel: FilterVModel
) : Runnable {
    override fun run() {
        val pm = context.packageManager
        val sp = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE)
        val apps = sp.getStringSet("allow_apps", HashSet<String>())
        val packages = pm.getInstalledPackages(0)
        // Defaults to true, so when the flag was never saved every app starts selected.
        val allSelected = appSp.getBoolean("ONE_SELECT_ALL_FILTER", true)
        val dataList = mutableListOf<FilterBean>()
        packages.forEach {
            dataList.add(
                FilterBean(
                    it.applicationInfo!!.loadLabel(pm).toString(),
                    if (allSelected) {
                        true
                    } else {
                        apps?.contains(it.packageName) == true
                    },
                    it.applicationInfo!!.loadIcon(pm),
                    it.packageName
                )
            )
        }
        viewModel.filterData.postValue(dataList)
    }
}
