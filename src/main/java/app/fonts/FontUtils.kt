/*
 * Sets shared title and body typefaces on text views; both are created once when the object loads
 * and then reused.
 */
package app.fonts

import android.graphics.Typeface
import android.widget.TextView

object FontUtils {

    private val titleFont: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    private val textFont: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)

    @JvmStatic
    fun applyTitleFont(view: TextView) {
        view.typeface = titleFont
    }

    @JvmStatic
    fun applyTextFont(view: TextView) {
        view.typeface = textFont
    }
}
