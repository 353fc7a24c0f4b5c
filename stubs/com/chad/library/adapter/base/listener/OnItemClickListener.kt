// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.listener.OnItemClickListener (not served here).
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    /** position is the index in the adapter's data, header left out. */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
