// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.BaseNodeAdapter (not served here):
// shows a tree of BaseNode as a flat list, one binder (BaseNodeProvider) per row type; expanded nodes show their children.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The list is kept as given here, while the library's constructor flattens it, so children of
 * expanded nodes passed in are not shown.
 */
abstract class BaseNodeAdapter(nodeList: MutableList<BaseNode>? = null) : BaseQuickAdapter<BaseNode, BaseViewHolder>(0, nodeList) {
    private val binders = SparseArray<BaseNodeProvider>()

    fun addBinder(binder: BaseNodeProvider) {
        binders.put(binder.itemViewType, binder)
    }

    protected abstract fun getItemType(data: List<BaseNode>, position: Int): Int

    override fun getDefItemViewType(position: Int) = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(binders[viewType].layoutId, parent, false))

    override fun bindViewClickListener(holder: BaseViewHolder, viewType: Int) {
        val binder = binders[viewType]
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition - headerLayoutCount
            if (position >= 0) binder.onClick(holder, v, data[position], position)
        }
        for (id in binder.childClickIds.value) {
            holder.itemView.findViewById<android.view.View>(id)?.setOnClickListener { v ->
                val position = holder.adapterPosition - headerLayoutCount
                if (position >= 0) binder.onChildClick(holder, v, data[position], position)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseNode) = binders[holder.itemViewType].convert(holder, item)

    override fun convert(holder: BaseViewHolder, item: BaseNode, payloads: List<Any>) =
        binders[holder.itemViewType].convert(holder, item, payloads)

    /** The nodes with the children of expanded nodes after them; a non-null isExpanded is set on every expand node first. */
    @JvmOverloads
    fun flatData(list: Collection<BaseNode>, isExpanded: Boolean? = null): MutableList<BaseNode> {
        val flat = ArrayList<BaseNode>()
        for (node in list) {
            flat.add(node)
            if (node is BaseExpandNode && isExpanded != null) node.isExpanded = isExpanded
            val children = node.childNode
            if (children != null && (node !is BaseExpandNode || node.isExpanded)) flat.addAll(flatData(children, isExpanded))
        }
        return flat
    }

    /** Shows or hides the children of the expand node at data index position. */
    fun expandOrCollapse(position: Int) {
        val node = data[position] as? BaseExpandNode ?: return
        val children = flatData(node.childNode ?: return)
        val start = position + 1
        if (node.isExpanded) {
            data.subList(start, start + children.size).clear()
            notifyItemRangeRemoved(start + headerLayoutCount, children.size)
        } else {
            data.addAll(start, children)
            notifyItemRangeInserted(start + headerLayoutCount, children.size)
        }
        node.isExpanded = !node.isExpanded
        notifyItemChanged(position + headerLayoutCount)
    }
}
