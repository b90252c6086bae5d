/*
 * Reports the status-bar height from window insets. The listener replaces any earlier one on the
 * view, and requestApplyInsets triggers a fresh pass.
 */
package utils

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsHelper {

    /**
     * Calls onInset with the status-bar height each time window insets reach view.
     */
    @JvmStatic
    fun applyTopInset(context: Context, view: View, onInset: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onInset(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // Returned unconsumed so that the view's children still receive the insets.
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
