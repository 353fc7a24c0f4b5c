/*
 * Holds the app-filter list and an all-checked flag as LiveData, and hands loading, toggling and
 * saving to GetAllAppInfo, DealItemSelectAsync and SaveFilter, passing itself to the first two.
 * Loading runs on the IO dispatcher. Toggling runs on the Default dispatcher and returns a
 * Deferred the caller can await. Saving runs on the caller's thread.
 */
package com.renlerix.vpnone.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlerix.base114.bean.FilterBean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FilterVModel : ViewModel() {
    val filterData = MutableLiveData<MutableList<FilterBean>>()
    val allCheckData = MutableLiveData<Boolean>()

    fun getAllAppInfo(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { GetAllAppInfo(context, this@FilterVModel).run() }
    }

    fun dealItemSelectAsync(data: MutableList<FilterBean>, position: Int): Deferred<Unit> =
        viewModelScope.async(Dispatchers.Default) { DealItemSelectAsync(data, position, this@FilterVModel).run() }

    fun saveFilter(data: MutableList<FilterBean>?) {
        // A null list is skipped, so nothing is saved.
        data?.let { SaveFilter(it).run() }
    }
}
