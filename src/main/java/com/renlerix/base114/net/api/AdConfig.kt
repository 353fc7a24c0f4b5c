/*
 * Ad placement settings: an open flag, a place name and a replaceable source list.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val isOpen: Boolean,
    val place: String,
    var source: List<Source>,
)
