package com.renlerix.base114.net.api

import androidx.annotation.Keep
import com.renlerix.base114.net.base.BaseResponse

/**
 * An answer that carries only code and msg.
 */
@Keep
class Response : BaseResponse()
