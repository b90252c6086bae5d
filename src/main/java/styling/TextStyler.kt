/*
 * Applies one sans-serif Typeface, created once, to text views. Null views are skipped, and a
 * missing typeface counts as NORMAL style.
 */
package styling

import android.graphics.Typeface
import android.widget.TextView

object TextStyler {

    private val font: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)

    /**
     * Gives each view the app font, keeping its bold or italic style.
     */
    @JvmStatic
    fun applyFont(vararg views: TextView?) {
        views.forEach { it?.setTypeface(font, it.typeface?.style ?: Typeface.NORMAL) }
    }
}
