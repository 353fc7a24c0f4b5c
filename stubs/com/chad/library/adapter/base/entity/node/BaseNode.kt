// Stand-in for BaseRecyclerViewAdapterHelper 3's com.chad.library.adapter.base.entity.node.BaseNode (not served here).
package com.chad.library.adapter.base.entity.node

abstract class BaseNode {
    /** The node's children; null for a leaf. */
    abstract val childNode: MutableList<BaseNode>?
}
