/*
 * Marks the country group at index, together with its first server, as chosen in the shared node
 * list. It then clears the selection left on the previously chosen group, which is read from
 * ServerVModel.selectedIndex, or from ServerFactory.selected when that is -1. Finally it sets
 * selectedState to whether index equals ServerFactory.selected.
 */
package com.renlerix.vpnone.model

import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.vpnone.factory.ServerFactory

/**
 * 国家的一些选择操作
 * */
fun ServerVModel.switchFirstNode(firstNode: FirstNode, index: Int)
{
    val countryNodes = ServerFactory.nodeList()
    val selectedIndex = ServerVModel.selectedIndex

    //将当前点击节点在服务器列表中替换
    firstNode.isSelect = true
    (firstNode.second[0] as SecondNode).isSelect = true
    // Writes the group back into the list at index, replacing whatever entry was there, so the
    // caller must pass the group's own position.
    countryNodes[index] = firstNode

    if (selectedIndex == -1)
    {
        // Nothing was chosen before (-1), so an empty group stands in for the one to clear.
        val node = ServerFactory.nodeList().getOrNull(ServerFactory.selected) as FirstNode? ?: FirstNode(false, mutableListOf(), "")
        node.isSelect = false
        //移除所有二级节点的选中
        node.second.filterIsInstance<SecondNode>().forEach {
            it.isSelect = false
        }
        ServerVModel.selectedIndex = -1
    }
    else
    {
        //将上次选中节点从服务器列表去除选中状态,将上次选中节点的选中的(fast)二级节点补充成没选中
        val node = countryNodes[selectedIndex] as FirstNode
        node.isSelect = false
        for (child in node.second.filterIsInstance<SecondNode>()) {
            if (child.isSelect)
            {
                child.isSelect = false
                break
            }
        }
        //如果这次选中后折叠了，则最后修改上次的isExp
        if (selectedIndex != index && node.isExpanded){
            node.isExpanded = false
        }
    }
    //判断当前选中的序号和服务器的那个机器相等不
    selectedState.value = ServerFactory.selected == index
}
