/*
 * Makes views follow the locale's direction. Text views are also aligned to the view's start, the
 * right edge in right-to-left layouts.
 */
package styles

import android.view.View
import android.widget.TextView

/**
 * Lays views out in the direction of the app's language, so right-to-left languages mirror forms.
 */
object ViewStyler {

    fun styleViews(views: Array<out View>) {
        views.forEach {
            it.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            it.textDirection = View.TEXT_DIRECTION_LOCALE
        }
    }

    fun styleTextViews(views: Array<out TextView>) {
        styleViews(views)
        views.forEach { it.textAlignment = View.TEXT_ALIGNMENT_VIEW_START }
    }

    /**
     * Vararg form of styleViews, for any number of views.
     */
    fun applyStyles(vararg views: View) = styleViews(views)
}
