/*
 * Null-safe extensions that either show a view or take it out of layout with GONE.
 */
package views

import android.view.View

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}
