/*
 * Alias for Java of the Context.dpToPx extension, with the same rounding.
 */
package utils

import android.content.Context

object DisplayUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
}
