/*
 * Common response fields, where code defaults to 0 and msg to an empty string.
 */
package com.renlerix.base114.net.base

import androidx.annotation.Keep

@Keep
abstract class BaseResponse(val code: Int = 0, val msg: String = "")
