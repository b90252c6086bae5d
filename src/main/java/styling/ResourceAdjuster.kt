/*
 * Sets a text view's text direction from the locale, but not its layout direction, then applies
 * the app font.
 */
package styling

import android.view.View
import android.widget.TextView

object ResourceAdjuster {

    /** Fits a text view to the app's language: its direction and the app font. */
    @JvmStatic
    fun adjustResources(view: TextView) {
        view.textDirection = View.TEXT_DIRECTION_LOCALE
        TextStyler.applyFont(view)
    }
}
