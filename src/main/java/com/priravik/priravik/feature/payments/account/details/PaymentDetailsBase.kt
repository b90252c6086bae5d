/*
 * Gives the payment details screens their feedback. showError and handleError turn an exception
 * into a message, showMessage puts it in a snackbar that makeSnackbar builds, and showDialog opens
 * an ActivityDialog. Subclasses may override each open step.
 */
package com.priravik.priravik.feature.payments.account.details

import com.google.android.material.snackbar.Snackbar
import com.priravik.base.R
import com.priravik.priravik.exceptions.RestartAppException
import com.priravik.priravik.feature.core.BaseViewFragment
import dialogs.ActivityDialog

/**
 * Base of the payment details screens: messages as snackbars, errors as messages, confirm dialogs.
 */
abstract class PaymentDetailsBase : BaseViewFragment() {

    open fun showMessage(message: String?, duration: Int) {
        // Blank messages are skipped. So is any message once the fragment has no view, because
        // makeSnackbar calls requireView.
        if (message.isNullOrBlank() || view == null) return
        makeSnackbar(message, duration).show()
    }

    open fun showError(e: Exception?) {
        // A null exception, or one with a blank message, falls back to the ProgramErrorMsg string.
        showMessage(e?.message?.takeIf { it.isNotBlank() } ?: getString(R.string.ProgramErrorMsg), Snackbar.LENGTH_LONG)
    }

    open fun makeSnackbar(text: String?, duration: Int): Snackbar = Snackbar.make(requireView(), text ?: "", duration)

    override fun handleError(e: Exception?) {
        super.handleError(e)
        // The base handling always runs first; after that, a RestartAppException shows no message.
        if (e !is RestartAppException && isLifecycleActive()) showError(e)
    }

    /**
     * Shown only while the screen is active; the listener gets requestId back.
     */
    fun showDialog(
        listener: ActivityDialog.ConfirmListener?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        negativeText: String?,
        title: String?,
        requestId: Int
    ) {
        if (!isLifecycleActive()) return
        ActivityDialog.newInstance(listener, message, cancelable, positiveText, negativeText, title, requestId)
            .show(childFragmentManager, "dialog_$requestId")
    }
}
