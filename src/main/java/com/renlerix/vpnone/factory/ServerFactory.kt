package com.renlerix.vpnone.factory

import androidx.lifecycle.MutableLiveData
import app.device.DeviceInfo
import app.log.AppLog
import app.net.Result
import com.chad.library.adapter.base.entity.node.BaseNode
import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.base114.extend.scope
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.Server
import com.renlerix.base114.net.api.vpsRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

/**
 * The server list: fetched, pinged, grouped by country into FirstNode/SecondNode, with the
 * selected server posted to servers.
 */
object ServerFactory {
    /** The selected server; MainVModel maps it into selectedServer. */
    val servers = MutableLiveData<Server>()
    /** false until the first list request has ended. */
    val dataLoaded = MutableLiveData<Boolean>()
    /** false while a list request runs. */
    val loadFinished = MutableLiveData<Boolean>()
    val nodesData = MutableLiveData<MutableList<BaseNode>>()
    val disconnectState = MutableLiveData<Boolean>()
    /** Index of the group holding the fastest server. */
    var fastIndex = 0
    /** Index of the group holding the selected server, -1 before any list. */
    var selected = -1
    private var nodes: MutableList<BaseNode> = mutableListOf()

    fun nodeList(): MutableList<BaseNode> = nodes

    fun refreshNodes() {
        scope.launch { requestServers() }
    }

    suspend fun requestServers() = withContext(Dispatchers.IO) {
        loadFinished.postValue(false)
        when (val result = vpsRetrofit.fetchVpsList(DeviceInfo.requestParams)) {
            is Result.Success -> {
                val list = result.data.data.servers
                list.map { async { it.ping = ping(it) } }.awaitAll()
                val groups = list.groupBy { it.country }.values.mapIndexed { index, group ->
                    FirstNode(false, group.sortedBy { it.ping }.map { SecondNode(false, it, index) }.toMutableList<BaseNode>(), group[0].country)
                }
                val fast = groups.flatMap { it.second }.map { it as SecondNode }.minByOrNull { it.baseServer.ping }
                if (fast != null) {
                    fast.isFast = true
                    fastIndex = fast.parentPos
                    // The priority country's fastest server, else the fastest of all.
                    val priority = sp.getString("ONE_PRIORITY_COUNTRY", "US")
                    val chosen = groups.firstOrNull { it.country.equals(priority, true) }?.second?.get(0) as SecondNode? ?: fast
                    groups[chosen.parentPos].isSelect = true
                    chosen.isSelect = true
                    selected = chosen.parentPos
                    servers.postValue(chosen.baseServer)
                }
                nodes = groups.toMutableList()
                nodesData.postValue(nodes)
                AppLog.d("servers: ${list.size}, fast: ${fast?.baseServer?.alias}, selected: $selected")
            }
            is Result.Failure -> AppLog.d("request servers fail, errorCode: ${result.code}, errorMsg: ${result.message}")
        }
        dataLoaded.postValue(true)
        loadFinished.postValue(true)
    }

    /** Milliseconds to open a TCP connection to the server's first tcp port; 1000 when none answers in time. */
    private fun ping(server: Server): Float {
        val port = server.open_tports.split(",").firstOrNull { it.startsWith("tcp:") }?.removePrefix("tcp:")?.toIntOrNull() ?: return 1000f
        val start = System.currentTimeMillis()
        return try {
            Socket().use { it.connect(InetSocketAddress(server.host, port), 1000) }
            (System.currentTimeMillis() - start).toFloat()
        } catch (e: Exception) {
            1000f
        }
    }
}
