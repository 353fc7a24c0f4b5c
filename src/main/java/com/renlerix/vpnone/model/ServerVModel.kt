package com.renlerix.vpnone.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.vpnone.factory.ServerFactory

class ServerVModel : ViewModel() {
    companion object {
        /** Index in ServerFactory.nodeList() of the selected group: ServerFactory.selected itself; -1 before any list. */
        var selectedIndex: Int
            get() = ServerFactory.selected
            set(value) { ServerFactory.selected = value }
    }

    /** Whether the selected server is the fastest one (the faster header's check). */
    val selectedState = MutableLiveData(ServerFactory.nodeList().any { (it as FirstNode).second.any { s -> (s as SecondNode).isFast && s.isSelect } })
}
