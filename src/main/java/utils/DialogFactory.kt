/*
 * Builds and returns an AlertDialog without showing it. After it is shown, its buttons are rewired
 * to call a DialogCallback with the dialog.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Button handlers of a dialog made by DialogFactory. Neither dismisses the dialog by itself.
 */
abstract class DialogCallback {

    /**
     * Both handlers are empty by default; override one and call dismiss on di to close the dialog.
     */
    open fun onPositiveClick(di: DialogInterface?) {}

    open fun onNegativeClick(di: DialogInterface?) {}
}

object DialogFactory {

    /**
     * Null when the context cannot host a dialog (no context or a finishing activity).
     */
    @JvmStatic
    fun createDialog(
        context: Context?,
        title: String? = null,
        message: String?,
        cancelable: Boolean = true,
        positiveText: String?,
        negativeText: String? = null,
        callback: DialogCallback? = null
    ): Dialog? {
        if (context == null || (context as? android.app.Activity)?.isFinishing == true) return null
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        // Buttons call the callback only; dismissing is left to it.
        if (positiveText != null) builder.setPositiveButton(positiveText, null)
        if (negativeText != null) builder.setNegativeButton(negativeText, null)
        val dialog = builder.create()
        // The buttons exist only after show, so their listeners are replaced here. The replacement
        // skips the builder's own handler, which would dismiss the dialog.
        dialog.setOnShowListener {
            // With a null callback the buttons do nothing, and the dialog closes only by
            // cancelling, if that is allowed.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { callback?.onPositiveClick(dialog) }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { callback?.onNegativeClick(dialog) }
        }
        return dialog
    }
}
