package com.renlerix.vpnone.ui114

// Never returns normally.
internal suspend fun MainActivity.waitForever(): Nothing {
    // This compiles only because observeEvents is itself typed never to return. It ends only by
    // throwing.
    observeEvents()
}
