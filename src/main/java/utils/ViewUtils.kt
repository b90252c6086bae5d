/*
 * Static helpers that set a view's visibility, enabled state or background. Each takes a nullable
 * view and does nothing when it is null, so callers need no null checks.
 */
package utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * An active view is shown and enabled; an inactive one is hidden and disabled.
     */
    @JvmStatic
    fun setActive(view: View?, active: Boolean) {
        // Returns early so that a null view changes neither the enabled state nor the visibility.
        view ?: return
        view.isEnabled = active
        // GONE rather than INVISIBLE, so an inactive view also gives up its layout space.
        view.visibility = if (active) View.VISIBLE else View.GONE
    }

    /**
     * The shadow fades from color at the bottom edge to transparent at the top.
     */
    @JvmStatic
    fun setShadowColor(view: View?, color: Int) {
        // Replaces any background the view had, because the gradient becomes its whole background.
        view?.background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, Color.TRANSPARENT))
    }
}
