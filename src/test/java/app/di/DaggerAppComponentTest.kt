/*
 * Checks that the dependency graph reaches components that Android creates itself: a broadcast
 * receiver gets its fields during onReceive, and a push service gets them at create. The
 * receiver's notificationCenter must be the very instance the application holds.
 */
package app.di

import android.content.Intent
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver
import com.priravik.push.google.PushService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication

    @Test
    fun aBroadcastAndAServiceStartInjectTheAppsSingleInstances() {
        val receiver = NotificationBroadcastReceiver()
        // Injection happens inside onReceive, so the fields are read only after it returns.
        receiver.onReceive(app, Intent(app, NotificationBroadcastReceiver::class.java))
        assertSame(app.notificationCenter, receiver.notificationCenter)
        assertNotNull(receiver.pushMessagesInteractor)

        val service = Robolectric.buildService(PushService::class.java).create().get()
        assertNotNull(service.pushHandler)
    }
}
