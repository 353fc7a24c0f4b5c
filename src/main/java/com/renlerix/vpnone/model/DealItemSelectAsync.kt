/*
 * Runnable that flips one item's selection in place and updates the view model's all-check flag
 * with postValue, so it may run off the main thread.
 */
package com.renlerix.vpnone.model

import app.log.AppLog
import com.renlerix.base114.bean.FilterBean

// Toggles the item at the position and reports whether every item is now selected
class DealItemSelectAsync(
    private val data: MutableList<FilterBean>,
    private val position: Int,
    private val viewModel: FilterVModel
) : Runnable {
    override fun run() {
        AppLog.d("current item select is ${data[position].isSelected}, item bean is ${data[position]}, position is $position")
        val currentSelectState = !data[position].isSelected
        data[position].isSelected = currentSelectState
        // Only selecting can complete the list; e.g. with two of three selected, toggling the
        // third on posts true.
        if (currentSelectState) {
            if (data.all { it.isSelected }) {
                viewModel.allCheckData.postValue(true)
            }
        } else {
            viewModel.allCheckData.postValue(false)
        }
    }
}
