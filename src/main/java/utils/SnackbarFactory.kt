/*
 * Forwards to SnackbarHelper.make, so it returns null in the same cases.
 */
package utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import helpers.SnackbarHelper

object SnackbarFactory {

    /**
     * Null when there is no text or no parent to attach the snackbar to.
     */
    @JvmStatic
    fun make(view: View?, message: String?, duration: Int): Snackbar? = SnackbarHelper.make(view, message, duration)
}
