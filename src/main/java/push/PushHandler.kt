/*
 * A contract for delivering pushes, plus one implementation. runBlocking bridges the suspending
 * processNewPushMessage into the plain handle call, so handle returns only after processing ends.
 */
package push

import app.notification.NotificationCenter
import com.google.firebase.messaging.RemoteMessage
import com.priravik.priravik.struct.PushMessage
import kotlinx.coroutines.runBlocking

// Hands a received push message on to the app.
interface PushHandler {
    fun handle(message: RemoteMessage)
}

/** Hands the push's data, as a PushMessage, to the NotificationCenter; Firebase's worker thread waits for it. */
class NotificationPushHandler(private val notificationCenter: NotificationCenter) : PushHandler {
    override fun handle(message: RemoteMessage) = runBlocking {
        notificationCenter.processNewPushMessage(PushMessage(message.data))
    }
}
