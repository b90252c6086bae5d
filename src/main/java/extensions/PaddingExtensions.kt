/*
 * Set only the start or end padding, keeping the other three sides; start and end follow the
 * layout direction.
 */
package extensions

import android.view.View

fun View.setPaddingStart(start: Int) {
    setPaddingRelative(start, paddingTop, paddingEnd, paddingBottom)
}

fun View.setPaddingEnd(end: Int) {
    setPaddingRelative(paddingStart, paddingTop, end, paddingBottom)
}
