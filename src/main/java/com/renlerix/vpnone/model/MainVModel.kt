/*
 * Holds the VPN screen's state and builds connection attempts for the selected server. It
 * registers with VpnStateHolder for state and traffic callbacks, mirrors the VPN state into
 * vpnState, and reaches the newest instance through the companion's static listener. connect turns
 * each ConfigFactory.autoRule rule into a ConnectionGroup of Connections, using port lists parsed
 * from the server's port strings, then passes the groups to VpnHelper. After a connection succeeds
 * or fails, uploadStateIfConnected sends the collected port results and clears them.
 * onByteCountChange reads vpnInstance, which only connect assigns, and disconnects once received
 * traffic passes a stored limit.
 */
package com.renlerix.vpnone.model

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import app.device.DeviceInfo
import app.net.Result
import app.server.mapping.ServerMapper
import com.google.firebase.analytics.FirebaseAnalytics
import app.log.AppLog
import com.module.ikev2.Ikev2
import com.module.openvpn.OpenVpn
import com.module.vpncore.VpnHelper
import com.module.vpncore.base.VPN
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.scope
import com.renlerix.base114.extend.sp
import com.renlerix.base114.net.api.Server
import com.renlerix.base114.net.api.StateBean
import com.renlerix.base114.net.api.uploadApi
import com.renlerix.base114.util.GsonUtils
import com.renlerix.vpnone.factory.ConfigFactory
import com.renlerix.vpnone.factory.ServerFactory
import com.vpnlib.core.VpnStateHolder
import com.vpnlib.core.api.VpnController
import com.vpnlib.core.model.Connection
import com.vpnlib.core.model.ConnectionGroup
import com.vpnlib.openvpn.ProfileHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import kotlin.random.Random

class MainVModel : ViewModel(), VPN.StateListener, VPN.ByteCountListener {
    /**
     * Lets code with no view model reference forward state changes to the current instance;
     * selectedServer is shared by every instance.
     */
    companion object : VPN.StateListener {
        var instance: VPN.StateListener? = null
        val selectedServer: MutableLiveData<Server>

        init {
            // Each ServerFactory.servers value is mapped through ServerMapper; as a
            // Transformations.map result, it only updates while it is observed, and connect
            // returns early while it is null.
            selectedServer =
                Transformations.map(ServerFactory.servers) { ServerMapper.INSTANCE.apply(it) as Server } as MutableLiveData<Server>
        }

        // Forwards state changes to the most recently created view model
        override fun onStateChanged(state: VPN.VPNState) {
            instance?.onStateChanged(state)
        }
    }

    lateinit var vpnInstance: VpnController
    lateinit var vpnState: MutableStateFlow<VPN.VPNState>

    override fun onStateChanged(state: VPN.VPNState) {
        // init calls onStateChanged before vpnState has ever been set, so the flow is created here
        // on first use.
        if (!::vpnState.isInitialized) {
            vpnState = MutableStateFlow(VPN.VPNState.NOT_CONNECTED)
        }
        vpnState.value = state
    }

    /**
     * instance is cleared only when it still points at this view model, so a newer instance stays
     * registered.
     */
    public override fun onCleared() {
        VpnStateHolder.byteCountListeners.remove(this)
        VpnStateHolder.stateListeners.remove(this)
        if (instance === this) instance = null
    }

    /**
     * Registers for callbacks and seeds vpnState with the holder's current state.
     */
    init {
        instance = this
        VpnStateHolder.addByteCountListener(this)
        VpnStateHolder.stateListeners.add(this)
        onStateChanged(VpnStateHolder.state)
    }

    suspend fun connect(vpn: VpnController, context: Context) {
        val startTime = System.currentTimeMillis()
        val server = selectedServer.value ?: return
        vpnInstance = vpn

        val autoRule = ConfigFactory.autoRule
        // Each rule becomes one group: model 1 means OpenVpn, anything else Ikev2; within a rule,
        // content entries with mode 1 are TCP, all others UDP.
        val connectionGroups = autoRule.map { rule ->
            val type =
                if (rule.model == 1) OpenVpn else Ikev2
            val connections = rule.content.map {
                if (it.mode != 1) {
                    // OpenVpn uses encryptPort when it holds any udp entry, otherwise open_uports;
                    // for example "tcp:443,udp:1194" gives ["1194"]. Ikev2 keeps only ikev_ports
                    // entries with an exact lowercase "udp:" prefix.
                    val ports = if (rule.model == 1) {
                        parseUdpPorts(
                            if (parseUdpPorts(server.encryptPort).isNotEmpty()) server.encryptPort
                            else server.open_uports
                        )
                    } else {
                        server.ikev_ports.split(",")
                            .mapNotNull { port ->
                                if (port.startsWith("udp:")) {
                                    port.replace(
                                        "udp:",
                                        ""
                                    )
                                } else null
                            }
                    }
                    // The rule's preferred port is used when the list has it, else a random one;
                    // with ports ["53","1194"], num 1194 gives "1194" while num 500 gives either.
                    // An empty list yields "0", which drops the entry.
                    val port =
                        if (ports.isNotEmpty()) {
                            if (ports.contains(it.num.toString())) {
                                it.num.toString()
                            } else {
                                ports[Random.nextInt(ports.size)]
                            }
                        } else {
                            "0"
                        }

                    if (port != "0") {
                        Connection(
                            server.alias,
                            server.host,
                            port,
                            true,
                            it.timeout ?: 15
                        )
                    } else null
                } else {
                    // TCP uses the same selection as UDP, but an empty port list drops the entry
                    // directly.
                    val ports = parseTcpPorts(
                        if (parseTcpPorts(server.encryptPort)
                                .isNotEmpty()
                        ) server.encryptPort else server.open_tports
                    )

                    if (ports.isNotEmpty()) {
                        val port =
                            if (ports.contains(it.num.toString())) {
                                it.num.toString()
                            } else {
                                ports[Random.nextInt(ports.size)]
                            }
                        Connection(
                            server.alias,
                            server.host,
                            port,
                            false,
                            it.timeout ?: 15
                        )
                    } else null
                }
            }.filterNotNull()
            // A group can end up with no connections when none of its entries found a port.
            ConnectionGroup(type, connections)
        }
        connectionGroups.forEach {
            AppLog.d("zfs type:${it.type.name}")
            it.connections.forEach { connection ->
                AppLog.d("zfs connects ==>>> name:${connection.name}, host:${connection.host}, port:${connection.port}, isUseUdp:${connection.isUseUdp}, timeout:${connection.timeout}")
            }
        }
        // Credentials come from the server; the authentication type is 5 when a username is
        // present and 0 otherwise.
        ProfileHolder.profile?.apply {
            mCheckRemoteCN = false
            mUsername = server.userName
            mPassword = server.passWord
            mAuthenticationType =
                if (mUsername?.isNotBlank() == true) 5 else 0
        }
        (vpn as VpnHelper).connect(context, connectionGroups)
    }

    /**
     * Keeps entries that start with "tcp" in any case and strips a "tcp:" prefix; "TCP:443,udp:53"
     * gives ["443"]. Surrounding spaces are not trimmed, so " tcp:443" is dropped.
     */
    fun parseTcpPorts(portList: String): List<String> {
        return portList.split(",").mapNotNull { port ->
            if (port.startsWith("tcp", ignoreCase = true)) {
                port.replace("tcp:", "", ignoreCase = true)
            } else null
        }
    }

    /**
     * Same rules as parseTcpPorts for "udp"; "udp:53,tcp:443" gives ["53"].
     */
    fun parseUdpPorts(portList: String): List<String> {
        return portList.split(",").mapNotNull { port ->
            if (port.startsWith("udp", ignoreCase = true)) {
                port.replace("udp:", "", ignoreCase = true)
            } else null
        }
    }

    /**
     * upload the port states once a connection attempt has succeeded or failed
     */
    fun uploadStateIfConnected(state: VPN.VPNState) {

        // Only the two end results of an attempt trigger an upload.
        if (state != VPN.VPNState.CONNECTED && state != VPN.VPNState.CONNECT_FAIL) return
        scope.launch(Dispatchers.IO) {

            val portInfoList = VpnStateHolder.ports
            // Nothing is uploaded when no port results were recorded or the first one has no
            // address.
            val first = portInfoList.firstOrNull() ?: return@launch
            val address = first.address ?: return@launch

            val portInfos =
                Collections.synchronizedList(portInfoList).map {
                    // state 0 means success and 1 failure; type 1 means UDP and 2 TCP.
                    StateBean.PortInfo(
                        it.port.toString(),
                        if (it.success) 0 else 1,
                        it.time.toInt(),
                        if (it.isUdp) 1 else 2
                    )
                }
            val server = selectedServer.value
            // Without a server or ping, the ping is reported as 1000, and the address falls back
            // to the first port result's address.
            val ping = server?.ping?.toInt() ?: 1000

            val country = server?.country ?: ""
            val stateBean = StateBean(
                portInfos,
                model = 0,
                ping = ping,
                alias = server?.alias ?: "",
                country = country,
                address = server?.host ?: address
            )
            AppLog.d("stateBean -> $stateBean")

            // Waits three seconds before sending the upload.
            delay(3_000)


            val onesp = "ONE_"
            val userIp = sp.getString("${onesp}USER_IP", "")!!

            // The payload adds one_info and one_user_ip to DeviceInfo.jsonObject, then converts
            // that text into a Gson JsonObject for the API.
            val result = uploadApi.value.uploadState(
                GsonUtils.gson.fromJson<JsonObject>(
                    DeviceInfo.jsonObject.apply {
                        put("one_info", JSONObject().apply {
                            put("model", stateBean.model)
                            put("ping", stateBean.ping)
                            put("address", stateBean.address)
                            put("country", stateBean.country)
                            put("alias", stateBean.alias)
                            put("port_info", JSONArray().apply {
                                stateBean.port_info.forEach { info ->
                                    put(JSONObject().apply {
                                        put("port", info.port)
                                        put("state", info.state)
                                        put("time", info.time)
                                        put("type", info.type)
                                    })
                                }
                            })
                        })
                        put("one_user_ip", userIp)
                    }.toString(),
                    GsonUtils.getParameterizedType(JsonObject::class.java)
                )
            )
            // Either way, a Firebase STATE_UP event records whether the upload succeeded.
            when (result) {
                is Result.Success -> {
                    AppLog.d("upload ping success")
                    FirebaseAnalytics.getInstance(app).logEvent("STATE_UP", Bundle().apply {
                        putBoolean("isSuccess", true)
                    })
                }
                is Result.Failure -> {
                    FirebaseAnalytics.getInstance(app).logEvent("STATE_UP", Bundle().apply {
                        putBoolean("isSuccess", false)
                    })
                    AppLog.d("Failed to upload, error code ${result.code}, error message ${result.message}")
                }
            }

            try {
                // Clears the recorded port results so the next attempt's upload starts empty;
                // exceptions from clearing are only printed.
                VpnStateHolder.ports.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onByteCountChange(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        // Integer division gives whole mebibytes; with the default limit of 10240, disconnecting
        // starts at 10241 MB received, and every later callback above the limit launches another
        // check.
        val receivedMb = inBytes / 1024 / 1024
        val limit = sp.getInt("ONE_FLOW_LIMIT", 10 * 1024)
        if (receivedMb > limit) {
            GlobalScope.launch {
                try {
                    // Disconnects only while connected; exceptions from either call are swallowed.
                    if (vpnInstance.isConnected()) {
                        vpnInstance.disconnect()
                    }
                } catch (e: Exception) {
                    // failures while stopping the VPN are ignored
                }
            }
        }
        Log.d("vpnconnect", "${receivedMb}Mb")
    }


    /**
     * Reads the stored version range, inclusive at both ends, and compares the installed version
     * code against it; with both defaults at 1, only version 1 falls inside.
     */
    suspend fun checkUpdate(): Boolean = withContext(Dispatchers.IO) {
        var startVer = sp.getInt("ONE_UPDATE_START_VER", 1)
        var endVer = sp.getInt("ONE_UPDATE_END_VER", 1)

        AppLog.d("startVer is ${startVer}, endVer is ${endVer}")
        val installedVersion = DeviceInfo.versionCode

        val shouldUpdate = installedVersion in startVer..endVer
        // Inside the range the result is true whatever ONE_UPDATE_TYPE holds; outside it the
        // result is false.
        if (shouldUpdate) {
            val isUpdate = sp.getBoolean("ONE_UPDATE_TYPE", false)
            when (isUpdate) {
                false -> true
                true -> true
            }
        } else {
            false
        }

    }
}
