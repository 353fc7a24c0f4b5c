package app.activity

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * Removes the mask from the view that holds it.
 */
class ViewRemover(private val view: Ref.ObjectRef<ViewGroup>, private val mask: Ref.ObjectRef<ViewGroup>) : Runnable {
    override fun run() {
        view.element.removeView(mask.element)
    }
}
