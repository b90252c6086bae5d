/*
 * Recomputes every visible child's scale and alpha after each layout pass and each scroll step.
 * The values come from the child's distance to the middle of the list along the layout's
 * orientation. When scrolling comes to rest, the listener gets the child whose centre is nearest
 * that middle.
 */
package com.priravik.priravik.ui.widgets.number_picker

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Linear layout that shrinks and fades items away from the centre and reports the centre item
 * whenever scrolling stops.
 */
class PickerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    interface OnItemSelectedListener {
        fun onItemSelected(view: View?)
    }

    private var listener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Null reaches the listener when no child is attached.
            listener?.onItemSelected(findCenterView())
        }
    }

    private fun center(): Float = if (orientation == HORIZONTAL) width / 2f else height / 2f

    /**
     * Decorated bounds include item decorations, so a child's centre is taken over its full slot.
     */
    private fun childCenter(child: View): Float = if (orientation == HORIZONTAL) {
        (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
    } else {
        (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
    }

    private fun findCenterView(): View? =
        (0 until childCount).mapNotNull { getChildAt(it) }.minByOrNull { abs(childCenter(it) - center()) }

    private fun scaleChildren() {
        val center = center()
        // center is zero before the first measure; returning here avoids a division by zero below.
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            // Example: width 400 gives center 200. A child centred at 300 gets fraction 0.5, so
            // scale 0.85 and alpha 0.75. Anything 200 px or more away is capped at fraction 1,
            // giving scale 0.7 and alpha 0.5.
            val fraction = min(1f, abs(childCenter(child) - center) / center)
            val scale = 1f - 0.3f * fraction
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = 1f - 0.5f * fraction
        }
    }
}
