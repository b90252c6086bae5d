/*
 * Formats server HTML at a fixed text size and tints the icons of a menu.
 */
package helpers

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Menu
import androidx.core.text.HtmlCompat

object PaymentFormatter {

    /**
     * Server text with HTML markup, set in textSize sp.
     */
    @JvmStatic
    fun formatText(context: Context, text: String, textSize: Int): CharSequence {
        // fromHtml leaves trailing newlines after block tags such as p, and trim removes them.
        // SpannableString keeps the spans that fromHtml created.
        val spanned = SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim())
        // For example, 14 sp at a scaled density of 3 gives 42 px, and toInt truncates any
        // fraction.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), context.resources.displayMetrics)
        spanned.setSpan(AbsoluteSizeSpan(size.toInt()), 0, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanned
    }

    @JvmStatic
    fun tintMenu(menu: Menu, color: Int) {
        for (i in 0 until menu.size()) {
            // mutate keeps the tint off other users of the same drawable. Items without an icon
            // are skipped.
            menu.getItem(i).icon?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
