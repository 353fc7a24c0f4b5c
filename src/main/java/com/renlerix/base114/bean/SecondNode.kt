/*
 * Leaf tree node wrapping a Server, with null children; isFast sits outside the constructor, so
 * equals and toString ignore it.
 */
package com.renlerix.base114.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.node.BaseNode
import com.renlerix.base114.net.api.Server

@Keep
data class SecondNode(
    var isSelect: Boolean,
    var baseServer: Server,
    var parentPos: Int
) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
    var isFast = false
}
