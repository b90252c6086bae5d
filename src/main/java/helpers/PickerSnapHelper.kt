/*
 * Centres picker items in three ways: snapping through LinearSnapHelper, a jump that is corrected
 * after layout, or a smooth scroll aimed at the centre. Positions outside the adapter's range make
 * both scroll methods do nothing.
 */
package helpers

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps the item nearest the centre into the centre, and scrolls a given item there. */
class PickerSnapHelper : LinearSnapHelper() {

    /** Jumps to position, then centres it once laid out. */
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        if (position < 0 || position >= (recyclerView.adapter?.itemCount ?: 0)) return
        layoutManager.scrollToPosition(position)
        // The view for the position exists only after the jump has been laid out, so centring
        // waits for a later frame. If the view is still not found, the list stays where the jump
        // left it.
        recyclerView.post {
            val view = layoutManager.findViewByPosition(position) ?: return@post
            val distance = calculateDistanceToFinalSnap(layoutManager, view) ?: return@post
            recyclerView.scrollBy(distance[0], distance[1])
        }
    }

    /** Scrolls smoothly until position sits in the centre. */
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (position < 0 || position >= (recyclerView.adapter?.itemCount ?: 0)) return
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the offset from the view's centre to the box's centre. For example, with a
            // box of 0..1000 and a view at 700..900, the result is 500 - 800 = -300, which moves
            // the item 300 px toward the start.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

            // The result is milliseconds per pixel: at 480 dpi it is about 0.21 ms, so scrolling
            // 1000 px takes about 210 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                100f / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }
}
