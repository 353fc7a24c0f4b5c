/*
 * Logs the attribution network on each Adjust change; a null attribution logs "null".
 */
package com.renlerix.vpnone

import app.log.AppLog
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener

object AttributionListener : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        AppLog.d("Adjust", "attribution network: ${attribution?.network}")
    }
}
