/*
 * Three optional integers, any of which may be null, so readers must handle absent values.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class Content(
    val mode: Int?,
    val num: Int?,
    val timeout: Int?
)
