/*
 * Registers a LogListener with AppLog, fetches the Google advertising ID, stores it under
 * ONE_SP_GE_ID and logs it.
 */
package com.renlerix.base114

import app.log.AppLog
import com.renlerix.base114.extend.spEditor
import com.renlerix.base114.util.AdIdUtils

object BaseModuleHelper {
    
    suspend fun init() {
        AppLog.listeners.add(LogListener())
        val adid = AdIdUtils.getGoogleAdId()
        spEditor.putString("ONE_SP_GE_ID", adid).commit()
        AppLog.d("AdId : $adid")
    }
}
