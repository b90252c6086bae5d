/*
 * Checks what happens when notifications are swiped away, with Robolectric's notification manager.
 * Push messages arrive through PushService and show as one notification per order, with the
 * notification id taken as the absolute hash code of the order id. Dismissing one order's
 * notification must delete only that order's stored messages. The active notification, with id
 * 4242, must be posted again after it is dismissed. `dismiss` mimics a swipe, and `settle` waits
 * for the work this triggers off the test thread.
 */
package com.priravik.priravik.feature.receivers

import android.app.NotificationManager
import app.notification.NotificationHelper
import app.notification.settle
import app.storage.PrefsLocalDataSource
import com.google.firebase.messaging.RemoteMessage
import com.priravik.priravik.PriravikApplication
import com.priravik.push.google.PushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class NotificationBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    /** What the system does when the user swipes a notification away. */
    private fun dismiss(id: Int) {
        // The delete intent is read before cancelling because cancelling removes the notification
        // from the shadow manager, after which `getNotification` would find nothing.
        val deleteIntent = notifications.getNotification(id).deleteIntent
        manager.cancel(id)
        deleteIntent.send()
    }

    @Test
    fun dismissingAnOrdersNotificationRemovesItsMessagesOnly() {
        val service = Robolectric.buildService(PushService::class.java).create().get()
        // Messages a and b share order 101 and c has 202, so two notifications are expected, not
        // three.
        for ((uuid, order) in listOf("a" to "101", "b" to "101", "c" to "202")) {
            service.onMessageReceived(RemoteMessage.Builder("app@push")
                .setData(mapOf("uuid" to uuid, "messageid" to uuid, "orderid" to order, "message" to "Trip $order")).build())
        }
        settle { notifications.size() == 2 }

        dismiss(abs("101".hashCode()))
        // Only c, of order 202, should survive the dismissal of 101's notification.
        settle { PrefsLocalDataSource(app).getMessages().size == 1 }
        assertEquals(listOf("c"), PrefsLocalDataSource(app).getMessages().map { it.uuid })
        assertNotNull(notifications.getNotification(abs("202".hashCode())))
    }

    @Test
    fun dismissingTheActiveNotificationRestoresIt() {
        val notification = NotificationHelper.build(app, true, "Your trip", "The driver is on the way", null, null, null,
            null, null, null, null, null, emptyList(), "1", null, null, null, true, false, null)
        app.notificationCenter.showActiveNotification(notification)

        // The active notification must be posted again as the same object, which the equality
        // check below relies on.
        dismiss(4242)
        settle { notifications.getNotification(4242) != null }
        assertEquals(notification, notifications.getNotification(4242))
    }
}
