/*
 * Wraps Snackbar.make and returns null for a null view, for a blank message, or when make throws
 * IllegalArgumentException because it found no suitable parent.
 */
package helpers

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    /**
     * Null when the message is blank or the view has no parent a snackbar can attach to.
     */
    @JvmStatic
    fun make(view: View?, message: String?, duration: Int): Snackbar? {
        if (view == null || message.isNullOrBlank()) return null
        return try {
            Snackbar.make(view, message, duration)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
