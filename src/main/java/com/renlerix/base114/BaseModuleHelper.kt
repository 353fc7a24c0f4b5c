package com.renlerix.base114

import c.m.a.e_2
import com.renlerix.base114.extend.spEditor
import com.renlerix.base114.util.AdIdUtils

object BaseModuleHelper {
    
    /**
     * commit() writes synchronously, so the id is stored before init returns.
     */
    suspend fun init() {
        e_2.a.b.add(LogListener())
        val adid = AdIdUtils.getGoogleAdId()
        spEditor.putString("ONE_SP_GE_ID", adid).commit()
        e_2.b("AdId : $adid")
    }
}
