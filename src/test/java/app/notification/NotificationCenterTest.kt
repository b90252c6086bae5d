/*
 * Tests NotificationCenter's timed behaviour against the shadow NotificationManager. The
 * order-status notification under 424242 is removed after its delay, and the active notification
 * under 4242 is posted again after a refresh delay unless cancelled first. Because the center
 * works on its own background scope, the tests poll in real time with settle instead of advancing
 * a fake clock.
 */
package app.notification

import android.app.NotificationManager
import com.priravik.priravik.PriravikApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val center = app.notificationCenter
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)
    /**
     * One prebuilt notification serves every case, so assertSame can check that the center posts
     * that very object.
     */
    private val notification = NotificationHelper.build(app, true, "Your trip", "The driver is on the way", null, null,
        null, null, null, null, null, null, emptyList(), "1", null, null, null, true, false, null)

    @Test
    fun theOrderStatusNotificationRemovesItselfAfterItsDelay() {
        center.showOrderStatusNotification(notification, 300)
        assertSame(notification, notifications.getNotification(424242))
        settle { notifications.getNotification(424242) == null }
        assertNull(notifications.getNotification(424242))
    }

    @Test
    fun theActiveNotificationIsShownAgainAfterARefreshDelayUntilCancelled() {
        center.showActiveNotification(notification, "trip")
        assertSame(notification, center.getActiveNotification("trip"))
        // Removing it from the manager directly shows that the refresh posts it again.
        manager.cancel(4242)
        center.refreshActiveNotification(300)
        // Right after the call nothing is posted yet, since the repost waits out the delay.
        assertNull(notifications.getNotification(4242))
        settle { notifications.getNotification(4242) != null }
        assertSame(notification, notifications.getNotification(4242))

        center.refreshActiveNotification(300)
        center.cancelActiveNotification()
        // Waits a full second, longer than the 300 ms delay, for a repost that must not come.
        settle(1000) { notifications.getNotification(4242) != null }
        assertNull(notifications.getNotification(4242))
        assertNull(center.getActiveNotification("trip"))
    }
}
