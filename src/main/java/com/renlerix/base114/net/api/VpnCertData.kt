/*
 * One answer's connection texts, remote id and credentials, all non-null.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class
VpnCertData(
    val ovpn: String,
    val strongswan: String,
    val remoteId: String,
    val username: String,
    val password: String
)
