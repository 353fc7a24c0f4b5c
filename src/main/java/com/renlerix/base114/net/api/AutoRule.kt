/*
 * Rule pairing a list of Content entries with an integer model.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class AutoRule(
    val content: List<Content>,
    val model: Int
)
