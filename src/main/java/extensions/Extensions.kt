/*
 * View visibility, padding and nullable-Boolean shortcuts. Hiding uses GONE, so a hidden view
 * gives up its space in the layout.
 */
package extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * True when the view and all its ancestors are visible and it is attached to a window.
 */
fun View.isDisplayed(): Boolean = isShown

fun View.setTopPadding(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/**
 * Null counts as false.
 */
fun Boolean?.isTrue(): Boolean = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true
