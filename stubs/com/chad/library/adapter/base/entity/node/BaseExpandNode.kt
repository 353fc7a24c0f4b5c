// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.entity.node.BaseExpandNode (not served here).
package com.chad.library.adapter.base.entity.node

abstract class BaseExpandNode : BaseNode() {
    /** Whether the node's children are shown; nodes start collapsed. */
    var isExpanded = false
}
