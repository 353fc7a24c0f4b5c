/*
 * Waits a stored number of seconds, then posts a ViewRemover to the view's message queue so that
 * it runs on the UI thread.
 */
package com.renlerix.base114.extend

import android.view.ViewGroup
import app.activity.ViewRemover
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * 等待 ONE_MASK_TIEM 秒(默认 2 秒)后,在 view 上投递 ViewRemover
 */
suspend fun removeMaskAfterDelay(view: Ref.ObjectRef<ViewGroup>, mask: Ref.ObjectRef<ViewGroup>) {
    // A missing key falls back to 2, giving 2000 ms, and a stored 3 gives 3000 ms.
    val maskDelay = sp.getInt("ONE_MASK_TIEM", 2) * 1000L
    // A non-positive value makes delay return at once, and cancellation here means nothing is
    // posted.
    delay(maskDelay)
    // element is read after the wait, so the view held at that moment is used.
    view.element.post(ViewRemover(view, mask))
}
