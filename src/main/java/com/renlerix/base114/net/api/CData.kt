/*
 * Five string fields carried as the payload of CertData, with names kept by @Keep.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class CData(
    val ocert: String,
    val icert: String,
    val iremote: String,
    val iuser: String,
    val ipwd: String,
)
