/*
 * Holds one answer's server list; @Keep keeps it through shrinking.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

@Keep
data class VData(val servers: List<Server>)
