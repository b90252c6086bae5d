/*
 * Shows an AlertDialog built entirely from fragment arguments, so its title, message, button
 * texts, cancelability and request id come back when the fragment is recreated. newInstance is how
 * one is built: it sets the listener on the instance and packs everything else into a bundle.
 * onCreateDialog reads that bundle and adds a button only for each text it finds. A press goes
 * through onButtonClick, which tells the listener and then any host passed to setCallbacks.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

/**
 * A message dialog with up to two buttons; the buttons report to a ConfirmListener with the
 * dialog's request id.
 */
class ActivityDialog : AppCompatDialogFragment() {

    /**
     * A screen that shows app dialogs (activities and DialogHolder fragments).
     */
    interface DialogHost {
        /**
         * A button of a dialog set up with setCallbacks(this) was pressed.
         */
        fun onDialogButtonClick(requestId: Int, positive: Boolean) {}
    }

    /**
     * Both callbacks are empty by default, so a subclass overrides only the button it cares about.
     * Each callback receives the request id that was given to newInstance.
     */
    abstract class ConfirmListener {
        open fun onPositiveClick(requestId: Int) {}

        open fun onNegativeClick(requestId: Int) {}
    }

    // Listener and host are not kept across recreation: a recreated dialog reports to nobody.
    private var listener: ConfirmListener? = null
    private var host: DialogHost? = null

    /**
     * The buttons also report to host.
     */
    fun setCallbacks(host: DialogHost?) {
        this.host = host
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestId = args.getInt(ARG_REQUEST_ID)
        // A bundle without this flag leaves the dialog cancelable.
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
        // A null text means no button of that kind. Both click lambdas capture the requestId read
        // above, so both buttons report the same id.
        args.getString(ARG_POSITIVE)?.let { builder.setPositiveButton(it) { _, _ -> onButtonClick(requestId, true) } }
        args.getString(ARG_NEGATIVE)?.let { builder.setNegativeButton(it) { _, _ -> onButtonClick(requestId, false) } }
        return builder.create()
    }

    /**
     * The listener hears the press first, then the host. Either may be null, and a null one is
     * skipped without error.
     */
    private fun onButtonClick(requestId: Int, positive: Boolean) {
        if (positive) listener?.onPositiveClick(requestId) else listener?.onNegativeClick(requestId)
        host?.onDialogButtonClick(requestId, positive)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_REQUEST_ID = "requestId"

        @JvmStatic
        fun newInstance(
            listener: ConfirmListener?,
            message: String?,
            cancelable: Boolean,
            positiveText: String?,
            negativeText: String?,
            title: String?,
            requestId: Int
        ): ActivityDialog {
            val dialog = ActivityDialog()
            dialog.listener = listener
            dialog.arguments = bundleOf(
                ARG_TITLE to title, ARG_MESSAGE to message, ARG_CANCELABLE to cancelable,
                ARG_POSITIVE to positiveText, ARG_NEGATIVE to negativeText, ARG_REQUEST_ID to requestId
            )
            return dialog
        }
    }
}
