/*
 * As a data class, its equality, hashCode, copy and toString derive from all seven fields.
 */
package app.net.api

data class AdValueBean(
    val remoteip:String,
    val advid: String,
    val currencycode: String,
    val precisiontype: Int,
    val valuemicros: Long,
    val adcode: String,
    val adformat: String
)
