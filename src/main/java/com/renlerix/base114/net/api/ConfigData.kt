/*
 * Response type that adds a Data payload to BaseResponse.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep
import com.renlerix.base114.net.base.BaseResponse

@Keep
data class ConfigData
constructor(val data: Data) : BaseResponse()
