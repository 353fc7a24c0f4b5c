/*
 * Expandable top-level tree node for a country, whose childNode returns the second list itself, so
 * changing second changes its children.
 */
package com.renlerix.base114.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

@Keep
data class FirstNode(
    var isSelect: Boolean,
    var second: MutableList<BaseNode>,
    var country: String
) : BaseExpandNode() {
    override val childNode: MutableList<BaseNode>
        get() = second
}
