/*
 * Forwards to TextStyler.applyFont, so both packages give text views the same font.
 */
package styles

import android.widget.TextView
import styling.TextStyler

object TextStyles {

    /** Gives the text view the app font. */
    @JvmStatic
    fun applyTo(view: TextView) {
        TextStyler.applyFont(view)
    }
}
