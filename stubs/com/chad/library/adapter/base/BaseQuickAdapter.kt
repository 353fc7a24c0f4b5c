// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.BaseQuickAdapter (not served here):
// a RecyclerView adapter over `data` with an optional header row (a LinearLayout) before the items.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>? = null) :
    RecyclerView.Adapter<VH>() {
    /**
     * Assigning here neither notifies nor resets lastPosition; the library keeps this setter
     * internal and replaces lists through setList, which does both.
     */
    var data: MutableList<T> = data ?: arrayListOf()
    var headerLayout: LinearLayout? = null
        private set
    /** Last position shown; reset to -1 when the data is replaced. */
    var lastPosition = -1
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun hasHeaderLayout() = (headerLayout?.childCount ?: 0) > 0

    val headerLayoutCount get() = if (hasHeaderLayout()) 1 else 0

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            // Always full width and wrap height here; the library swaps these for a horizontal
            // header.
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = it
        }
        val at = if (index < 0 || index > layout.childCount) layout.childCount else index
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(0)
        return at
    }

    abstract fun convert(holder: VH, item: T)
    open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    protected open fun getDefItemViewType(position: Int) = 0

    @Suppress("UNCHECKED_CAST")
    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH

    /** Item clicks go to the item click listener with the data index. */
    protected open fun bindViewClickListener(holder: VH, viewType: Int) {
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition - headerLayoutCount
            if (position >= 0) onItemClickListener?.onItemClick(this, v, position)
        }
    }

    /**
     * Only header and data rows count; there is no footer, empty or load-more row here.
     */
    override fun getItemCount() = headerLayoutCount + data.size

    override fun getItemViewType(position: Int) =
        if (position < headerLayoutCount) HEADER_VIEW else getDefItemViewType(position - headerLayoutCount)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == HEADER_VIEW) {
            val header = headerLayout!!
            (header.parent as? ViewGroup)?.removeView(header)
            return BaseViewHolder(header) as VH
        }
        return onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it, viewType) }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType != HEADER_VIEW) convert(holder, data[position - headerLayoutCount])
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        when {
            holder.itemViewType == HEADER_VIEW -> {}
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> convert(holder, data[position - headerLayoutCount], payloads)
        }
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
    }
}
