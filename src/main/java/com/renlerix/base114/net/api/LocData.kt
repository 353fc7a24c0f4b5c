package com.renlerix.base114.net.api

import androidx.annotation.Keep

/**
 * The location service's answer for the caller's address.
 */
@Keep
data class LocData(
    val query: String?,
    val country: String?,
    val countryCode: String?,
    val regionName: String?,
    val city: String?,
    val lat: Double,
    val lon: Double
)
