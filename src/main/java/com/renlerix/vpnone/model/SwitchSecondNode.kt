/*
 * Handles a tap on one server row. It finds the row's group through parentPos, then either moves
 * the mark within that group or moves it across from the previously chosen group, and returns the
 * group. In either branch, selectedState ends up holding the tapped server's isFast flag.
 */
package com.renlerix.vpnone.model

import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.vpnone.factory.ServerFactory

/**
 * 国家的一些选择操作
 * */
fun ServerVModel.switchSecondNode(secondNode: SecondNode):FirstNode
{
    val countryNodes = ServerFactory.nodeList()
    val selectedIndex = ServerVModel.selectedIndex

    val parentPosition = secondNode.parentPos
    val firstNode = countryNodes[parentPosition] as FirstNode

    //点击同一个国家下面的服务器
    if (selectedIndex != -1 && selectedIndex == parentPosition)
    {
        // indexOf compares by equals; if secondNode is not in the list, it returns -1, which
        // matches no index, so every row is cleared.
        val indexOf = firstNode.second.indexOf(secondNode)
        // Each entry is cast to SecondNode, so a group holding any other type throws here.
        firstNode.second.forEachIndexed { index, node ->
            node as SecondNode
            node.isSelect = index == indexOf
        }
        //点击不同国家的服务器器,切换了
    }
    else
    {
        if (selectedIndex == -1){
            // Nothing was chosen before (-1), so an empty group stands in for the one to clear.
            val changedNode = ServerFactory.nodeList().getOrNull(ServerFactory.selected) as FirstNode? ?: FirstNode(false, mutableListOf(), "")
            changedNode.isSelect = false
            //移除所有二级节点的选中
            changedNode.second.forEach {
                if (it is SecondNode){
                    it.isSelect = false
                }
            }
            ServerVModel.selectedIndex = -1
            firstNode.isSelect = true
            secondNode.isSelect = true
        } else {
            //将上次选中节点从服务器列表去除选中状态,将上次选中节点的选中的(fast)二级节点补充成没选中
            val lastNode = countryNodes[selectedIndex] as FirstNode
            lastNode.isSelect = false
            // Only the first selected server is cleared, which relies on at most one server per
            // group being marked.
            for (child in lastNode.second.filterIsInstance<SecondNode>()) {
                if (child.isSelect)
                {
                    child.isSelect = false
                    break
                }
            }
            //如果这次选中后折叠了，则最后修改上次的isExp
            if (lastNode.isExpanded)
            {
                lastNode.isExpanded = false
            }
            firstNode.isSelect = true
            secondNode.isSelect = true
        }
    }
    // A server whose isFast is false leaves selectedState false even though a server was just
    // chosen.
    selectedState.value = secondNode.isFast
    return firstNode
}
