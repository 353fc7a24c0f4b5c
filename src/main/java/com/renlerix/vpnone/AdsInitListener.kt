/*
 * A single shared object that logs under "Admanage" when MobileAds reports initialization
 * complete. The status argument is ignored.
 */
package com.renlerix.vpnone

import app.log.AppLog
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        AppLog.d("Admanage", "MobileAds initialized")
    }
}
