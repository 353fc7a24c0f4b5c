/*
 * Suspending entry point that only delegates to runJob on the activity.
 */
package com.renlerix.vpnone.ui114

internal suspend fun MainActivity.initJob() {
    runJob()
}
