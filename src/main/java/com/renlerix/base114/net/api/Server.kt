package com.renlerix.base114.net.api

import androidx.annotation.Keep

/**
 * One VPN server; the port lists read like "udp:1194,tcp:443". ping is filled in by ServerFactory.
 */
@Keep
data class Server(
    val country: String,
    val alias: String,
    val host: String,
    var ping: Float,
    val encryptPort: String,
    val open_uports: String,
    val open_tports: String,
    val ikev_ports: String,
    val userName: String?,
    val passWord: String?
)
