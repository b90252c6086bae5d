/*
 * View helpers callable from Java. The hide helpers ignore null views, and doOnApplyWindowInsets
 * hands the block the view's starting padding.
 */
package extensions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ViewExtensions {

    @JvmStatic
    fun hide(view: View?) {
        view?.hide()
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun setPaddingBottom(view: View, bottom: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    /** Calls block with each new insets and the padding the view had before any insets. */
    @JvmStatic
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
        // Captured once, before any insets arrive. The block can then add each new inset to the
        // original padding rather than to padding it set itself on an earlier pass.
        val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> block(v, insets, padding) }
        ViewCompat.requestApplyInsets(view)
    }
}
