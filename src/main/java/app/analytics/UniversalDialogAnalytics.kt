/*
 * Logs universal_dialog_received with the push message's type and id when the dialog gets a
 * message.
 */
package app.analytics

import com.priravik.priravik.struct.PushMessage

/** Events of the universal push dialog, forwarded to Analytics. */
class UniversalDialogAnalytics(private val analytics: Analytics) {

    fun onMessageReceived(pushMessage: PushMessage) {
        analytics.logEvent("universal_dialog_received", mapOf("type" to pushMessage.type, "id" to pushMessage.id))
    }
}
