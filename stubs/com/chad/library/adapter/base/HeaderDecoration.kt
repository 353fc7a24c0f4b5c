// Stand-in for BaseRecyclerViewAdapterHelper 3's header decoration (not served here): a plain gap of
// `space` pixels under each row.
package com.chad.library.adapter.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderDecoration(private val space: Float = 0f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space.toInt()
    }
}
