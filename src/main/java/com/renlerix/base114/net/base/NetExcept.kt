/*
 * IOException that carries a numeric error code and message from network handling.
 */
package com.renlerix.base114.net.base

import java.io.IOException

data class NetExcept(val errorCode: Int, val errorMsg: String) : IOException()
