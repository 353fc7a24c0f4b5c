package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until check holds, failing after 400 rounds of 50 ms. With step, each round
 * also moves the looper's clock on by step.
 */
fun waitFor(what: String, step: Duration? = null, check: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(400) {
        if (step == null) looper.idle() else looper.idleFor(step)
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}
