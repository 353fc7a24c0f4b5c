package app.ui.listener

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A 1dp gap under each row of the list. */
class RecyclerItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val gap = recyclerView.resources.displayMetrics.density.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = gap
    }
}
