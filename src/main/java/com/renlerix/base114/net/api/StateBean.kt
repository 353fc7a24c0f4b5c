package com.renlerix.base114.net.api

import androidx.annotation.Keep

/**
 * The port states of one connection attempt, uploaded to /one/upload/state.
 */
@Keep
data class StateBean(
    val port_info: List<PortInfo>,
    val model: Int,
    val ping: Int,
    val alias: String,
    val country: String,
    val address: String
) {
    @Keep
    data class PortInfo(val port: String, val state: Int, val time: Int, val type: Int)
}
