// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.viewholder.BaseViewHolder (not served here).
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<T>(viewId)!!
}
