package com.renlerix.base114.net.api

import androidx.annotation.Keep

/**
 * One ad unit of a place; type picks the adapter ("int", "open", "ban", "nav").
 */
@Keep
data class Source(
    val id: String,
    val type: String?,
    val priority: Int?
)
