/*
 * Three public entry points show a two-button dialog with a fixed message id (3001, 3002 or 3003)
 * by delegating to one shared helper. The helper drops the request in any of these cases: the id
 * is already in the caller's list, the host is neither a BaseActivity2 nor a DialogHolder, the
 * activity is finishing, or a fragment with the given tag already exists. Otherwise the host
 * builds the dialog and it is shown under that tag.
 */
package app.notification

import com.priravik.priravik.feature.core.BaseActivity2
import dialogs.ActivityDialog.DialogHost
import base.DialogHolder

class DialogUtils {

    companion object {
        private fun showDialogIfAbsent(
            dialogHost: DialogHost?,
            messageId: Int,
            dialogTag: String,
            message: String,
            allowText: String,
            denyText: String,
            dialogs: List<Int>?
        ) {
            // A null list counts as not containing the id; for example, dialogs = [3002] makes
            // showDialog3002 return while showDialog3001 continues.
            if (dialogs?.contains(messageId) == true) {
                return
            }

            // BaseActivity2 is tested first, so a host matching both types takes that branch.
            when (dialogHost) {
                is BaseActivity2<*> -> {
                    if (dialogHost.isFinishing) {
                        return
                    }
                    val fm = dialogHost.supportFragmentManager
                    // The tag lookup keeps repeated calls from stacking a second copy of the same
                    // dialog.
                    if (fm.findFragmentByTag(dialogTag) == null) {
                        val dialog = dialogHost.buildDialog(
                            context = dialogHost,
                            activityTitle = null,
                            activityText = message,
                            buttons = true,
                            allowText = allowText,
                            denyText = denyText,
                            alertData = null,
                            messageId = messageId
                        )
                        // Callbacks are attached to the activity before showing; any Throwable
                        // from either call is caught and dropped, so the caller gets no result.
                        try {
                            dialog.setCallbacks(dialogHost)
                            dialog.show(fm, dialogTag)
                        } catch (e: Throwable) {
                        }
                    }
                }

                is DialogHolder -> {
                    // A DialogHolder host needs a live activity; a null activity ends the call
                    // with nothing shown.
                    val activity = dialogHost.activity

                    if (activity == null || activity.isFinishing) {
                        return
                    }

                    if (activity.supportFragmentManager.findFragmentByTag(dialogTag) == null) {
                        // This branch passes the activity on only when it is itself a DialogHost,
                        // otherwise null, and sets no callbacks here.
                        val dialog = dialogHost.buildDialog(
                            dialogHost = activity as? DialogHost,
                            activityText = message,
                            buttons = true,
                            allowText = allowText,
                            denyText = denyText,
                            alertData = null,
                            messageId = messageId
                        )

                        try {
                            dialog.show(activity.supportFragmentManager, dialogTag)
                        } catch (e: Throwable) {
                        }
                    }
                }

                else -> {}
            }
        }

        /**
         * The three wrappers differ only in the message id they pass.
         */
        fun showDialog3002(
            dialogHost: DialogHost?,
            dialogTag: String,
            content: String,
            allowButton: String,
            denyButton: String,
            dialogs: List<Int>?
        ) {
            showDialogIfAbsent(
                dialogHost = dialogHost,
                messageId = 3002,
                dialogTag = dialogTag,
                message = content,
                allowText = allowButton,
                denyText = denyButton,
                dialogs = dialogs
            )
        }

        fun showDialog3003(
            dialogHost: DialogHost?,
            dialogTag: String,
            content: String,
            allowButton: String,
            denyButton: String,
            dialogs: List<Int>?
        ) {
            showDialogIfAbsent(
                dialogHost = dialogHost,
                messageId = 3003,
                dialogTag = dialogTag,
                message = content,
                allowText = allowButton,
                denyText = denyButton,
                dialogs = dialogs
            )
        }

        fun showDialog3001(
            dialogHost: DialogHost?,
            dialogTag: String,
            content: String,
            allowButton: String,
            denyButton: String,
            dialogs: List<Int>?
        ) {
            showDialogIfAbsent(
                dialogHost = dialogHost,
                messageId = 3001,
                dialogTag = dialogTag,
                message = content,
                allowText = allowButton,
                denyText = denyButton,
                dialogs = dialogs
            )
        }
    }
}
