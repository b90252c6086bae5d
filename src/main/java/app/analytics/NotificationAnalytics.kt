/*
 * Logs push_shown for each shown push message, with its type and id.
 */
package app.analytics

import com.priravik.priravik.struct.PushMessage

/** Push notification events, forwarded to Analytics. */
class NotificationAnalytics(private val analytics: Analytics) {

    fun onPushShown(pushMessage: PushMessage) {
        analytics.logEvent("push_shown", mapOf("type" to pushMessage.type, "id" to pushMessage.id))
    }
}
