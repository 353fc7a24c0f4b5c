/*
 * Draws the server list in two levels: a FirstNode row for each country, with its SecondNode
 * servers beneath. getItemType returns 0 for FirstNode and 1 for everything else, which are the
 * view types FirstNodeBinder and SecondNodeBinder declare, so each row reaches its own binder. The
 * adapter changes no selection itself; taps go out through nodeListener and childListener.
 */
package app.vpn.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.HeaderDecoration
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.openvpn.core.ExtAuthHelper
import com.oproxy.intool.R
import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode

/**
 * The server list: a country row (FirstNode) per group, its servers (SecondNode) under it when expanded.
 */
class ServerAdapter : BaseNodeAdapter() {
    /**
     * Receives the server row the user tapped; what to do with it is left to the listener.
     */
    interface NodeClickListener {
        fun onClick(secondNode: SecondNode)
    }

    /**
     * Receives the country row whose child view was tapped.
     */
    interface ChildClickListener {
        fun onChildClick(firstNode: FirstNode)
    }

    var nodeListener: NodeClickListener? = null
    var childListener: ChildClickListener? = null
    /**
     * Read here only in onAttachedToRecyclerView, so both this and headerDecoration must be set
     * before the adapter is attached.
     */
    var hasStickyHeader = false
    var headerDecoration: HeaderDecoration? = null

    override fun getItemType(data: List<BaseNode>, position: Int) = if (data[position] is FirstNode) 0 else 1

    /** The adapter position of the node, header counted. */
    fun indexOf(node: BaseNode) = data.indexOf(node) + headerLayoutCount

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration is added once per attachment. With hasStickyHeader false or no decoration
        // set, nothing is added.
        if (hasStickyHeader) headerDecoration?.let { recyclerView.addItemDecoration(it) }
    }

    inner class FirstNodeBinder : BaseNodeProvider() {
        override val itemViewType = 0
        override val layoutId = R.layout.item_node_first

        /**
         * A full bind sets the flag and country name, then reuses the payload overload, so the
         * selected state is drawn in one place.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as FirstNode
            helper.getView<ImageView>(R.id.flag).setImageBitmap(ExtAuthHelper.flagBitmap(node.country))
            helper.getView<TextView>(R.id.country).text = node.country
            convert(helper, item, emptyList())
        }

        /**
         * A payload refresh updates only node_select's selected state and leaves the flag and name
         * as they were bound.
         */
        override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
            helper.getView<View>(R.id.node_select).isSelected = (item as FirstNode).isSelect
        }

        // A tap on the row shows or hides the country's servers; a tap on node_select chooses the country.
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) = expandOrCollapse(position)

        override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            childListener?.onChildClick(data as FirstNode)
        }
    }

    inner class SecondNodeBinder : BaseNodeProvider() {
        override val itemViewType = 1
        override val layoutId = R.layout.item_node_second

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as SecondNode
            helper.getView<TextView>(R.id.alias).text = node.baseServer.alias
            // ping is truncated to whole milliseconds before formatting; for example, 37.8 shows
            // as 37.
            helper.getView<TextView>(R.id.ping).text =
                helper.itemView.context.getString(R.string.ping_ms, node.baseServer.ping.toInt())
            convert(helper, item, emptyList())
        }

        override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
            helper.getView<View>(R.id.node_select).isSelected = (item as SecondNode).isSelect
        }

        /**
         * With no nodeListener set, the tap is ignored.
         */
        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            nodeListener?.onClick(data as SecondNode)
        }
    }
}
