/*
 * The client is held so the callback can read the referrer and close the same connection. Every
 * setup result, OK or not, ends it.
 */
package com.renlerix.vpnone

import app.log.AppLog
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.renlerix.base114.extend.sp

/**
 * Marks "isgoogle" when the install referrer says the app came from Google Play, then ends the
 * connection.
 */
class ReferrerStateListener(private val client: InstallReferrerClient) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val referrer = client.installReferrer.installReferrer
            AppLog.d("referrer", referrer)
            // A null referrer fails both checks through == true, which leaves isgoogle unset
            // rather than false.
            if (referrer?.contains("google-play") == true || referrer?.contains("gclid") == true) {
                sp.edit().putBoolean("isgoogle", true).apply()
            }
        }
        client.endConnection()
    }

    /**
     * A dropped service is not retried.
     */
    override fun onInstallReferrerServiceDisconnected() {}
}
