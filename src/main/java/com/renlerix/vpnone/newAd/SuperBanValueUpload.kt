/*
 * Sends one ad value record through the batch uploadValues call.
 */
package com.renlerix.vpnone.newAd

import app.net.api.AdValueBean
import com.renlerix.base114.net.api.uploadValues

suspend fun uploadSuperBanValue(adValueBean: AdValueBean){
    uploadValues(listOf(adValueBean))
}
