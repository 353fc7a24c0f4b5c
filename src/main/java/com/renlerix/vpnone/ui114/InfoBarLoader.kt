/*
 * Runs updateInfoBar on the main thread, at once if already there.
 */
package com.renlerix.vpnone.ui114

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.loadInfoBar() {
    withContext(Dispatchers.Main.immediate) {
        updateInfoBar()
    }
}
