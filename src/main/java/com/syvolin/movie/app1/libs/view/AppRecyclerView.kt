package com.syvolin.movie.app1.libs.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView with the list shapes the screens use: a grid whose cells are spaced by a divider
 * drawable's size, or a vertical list.
 */
class AppRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var spacing: ItemDecoration? = null

    /** A grid of [spanCount] columns; [divider]'s width/height is the gap between cells. */
    fun setGridRecyclerView(spanCount: Int, divider: Drawable?) {
        layoutManager = GridLayoutManager(context, spanCount)
        // The previous spacing is removed so that repeated calls do not add their offsets
        // together.
        spacing?.let { removeItemDecoration(it) }
        spacing = null
        if (divider != null) {
            // Drawables without an intrinsic size report -1, which is clamped to 0 so there is no
            // gap.
            val decoration = SpacingDecoration(divider.intrinsicWidth.coerceAtLeast(0), divider.intrinsicHeight.coerceAtLeast(0))
            addItemDecoration(decoration)
            spacing = decoration
        }
    }

    fun setupGrid(spanCount: Int, divider: Drawable?) = setGridRecyclerView(spanCount, divider)

    fun addDivider(spanCount: Int, divider: Drawable?) = setGridRecyclerView(spanCount, divider)

    /** A vertical list. */
    fun setVerticalRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setLayoutManager() = setVerticalRecyclerView()

    /** Half the gap on each side of a cell, so neighbouring cells are a full gap apart. */
    private class SpacingDecoration(private val horizontal: Int, private val vertical: Int) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // A 16px divider puts 8px on each side, so neighbouring cells are 16px apart and the
            // outer edges get 8px. An odd size loses a pixel: 15 gives 7 + 7.
            outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
        }
    }
}
