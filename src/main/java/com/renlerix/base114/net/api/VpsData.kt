/*
 * Response wrapper that carries a VData payload plus the inherited code and msg.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep
import com.renlerix.base114.net.base.BaseResponse

@Keep
data class VpsData(val data: VData) : BaseResponse()
