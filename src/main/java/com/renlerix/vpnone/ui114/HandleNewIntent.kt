/*
 * Runs the activity's intent processing when a new intent arrives.
 */
package com.renlerix.vpnone.ui114

/** 新意图到来时在协程中执行的处理 */
suspend fun MainActivity.handleNewIntent() {
    processIntent()
}
