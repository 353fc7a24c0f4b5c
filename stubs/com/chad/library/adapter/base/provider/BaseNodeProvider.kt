// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.provider.BaseNodeProvider (not served here):
// the binder of one row type of a BaseNodeAdapter.
package com.chad.library.adapter.base.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseNodeProvider {
    abstract val itemViewType: Int
    abstract val layoutId: Int
    /** Ids of child views whose clicks go to onChildClick. */
    val childClickIds = lazy { ArrayList<Int>() }

    abstract fun convert(helper: BaseViewHolder, item: BaseNode)
    open fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {}
    open fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {}
    open fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {}
}
