/*
 * Offers one helper that dismisses a Snackbar when one is given.
 */
package alerts

import com.google.android.material.snackbar.Snackbar

object SnackAlerts {
    /** A null alert is ignored. */
    fun dismiss(alert: Snackbar?) {
        alert?.dismiss()
    }
}
