/*
 * Feeds data messages straight to PushService.onMessageReceived, the way Firebase would deliver
 * them. It then checks what follows: messages kept in PrefsLocalDataSource, notifications posted
 * to the shadow NotificationManager, expiry reported to TaxiServer, and a notification button
 * carried through LoaderActivity to SplashScreen. Storing happens during the call itself, so the
 * store is checked at once. Notifications appear later, so each check on them waits with settle
 * until the expected state holds.
 */
package com.priravik.push.google

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.notification.settle
import app.storage.PrefsLocalDataSource
import com.google.firebase.messaging.RemoteMessage
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.loader.LoaderActivity
import com.priravik.priravik.feature.splash.SplashScreen
import com.priravik.priravik.struct.DialogButton
import com.priravik.priravik.struct.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.TaxiServer
import java.time.Duration
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow keeps the posted notifications by id, so tests can count them and read their
     * extras.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * A single service instance, created once per test, receives every push directly.
     */
    private val service = Robolectric.buildService(PushService::class.java).create().get()
    /**
     * A new PrefsLocalDataSource on each access, so the list shows the messages stored at that
     * moment.
     */
    private val stored get() = PrefsLocalDataSource(app).getMessages()

    /** A push as Firebase hands it to the service. */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf(*data)).build())

    /**
     * The body text of the notification with this id, or null when no notification with that id is
     * posted.
     */
    private fun text(id: Int) = notifications.getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun messagesOfOneOrderShareOneNotificationAndAnotherOrderGetsItsOwn() {
        // A message's notification id is the absolute hash code of its order id string. So every
        // message of order 101 lands on the same notification, and order 202 gets a different one.
        val order101 = abs("101".hashCode())
        push("uuid" to "a", "messageid" to "1", "orderid" to "101", "message" to "The driver is on the way")
        settle { text(order101) != null }
        assertEquals("The driver is on the way", text(order101))
        assertEquals("Message from Priravik Taxi", notifications.getNotification(order101).extras.getString(Notification.EXTRA_TITLE))

        push("uuid" to "b", "messageid" to "2", "orderid" to "101", "message" to "The driver has arrived")
        settle { text(order101) == "The driver has arrived" }
        // Still one notification: the second message for order 101 replaced the first one's text,
        // and the title now counts two messages.
        assertEquals(1, notifications.size())
        assertEquals("2 messages from Priravik Taxi", notifications.getNotification(order101).extras.getString(Notification.EXTRA_TITLE))

        push("uuid" to "c", "messageid" to "3", "orderid" to "202", "message" to "Your trip is booked")
        settle { notifications.size() == 2 }
        assertEquals("Your trip is booked", text(abs("202".hashCode())))
        assertEquals("The driver has arrived", text(order101))
        // A tap on each opens the app with its own order.
        fun opens(id: Int) = shadowOf(notifications.getNotification(id).contentIntent).savedIntent.getStringExtra("ride_id_extra")
        // Each notification's content intent carries its own order in the ride_id_extra extra, so
        // a tap opens the right order.
        assertEquals(listOf("101", "202"), listOf(opens(order101), opens(abs("202".hashCode()))))
    }

    @Test
    fun aMessageOverMaxCountForItsTypeIsDropped() {
        // With maxCount 1, at most one message of each messagetype is kept. The second PROMO is
        // dropped, while NEWS is counted on its own.
        val params = """{"maxCount":1}"""
        push("uuid" to "x", "messageid" to "1", "messagetype" to "PROMO", "message" to "10% off today", "params" to params)
        push("uuid" to "y", "messageid" to "2", "messagetype" to "PROMO", "message" to "20% off today", "params" to params)
        push("uuid" to "z", "messageid" to "3", "messagetype" to "NEWS", "message" to "New cars", "params" to params)
        // The dropped message is never stored, so only x and z remain, and each of them gets a
        // notification.
        assertEquals(listOf("x", "z"), stored.map { it.uuid })
        settle { notifications.size() == 2 }
        assertEquals(setOf("10% off today", "New cars"), notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }.toSet())
    }

    @Test
    fun aPriorityOneMessageLivesTenSecondsAndItsExpiryReachesTheServer() = TaxiServer().start().use { server ->
        server.pointApp(app)
        val start = System.currentTimeMillis()
        push("uuid" to "p", "messageid" to "1", "message" to "Your driver is waiting", "params" to """{"priority":1,"expireMode":1}""")
        // Priority 1 gives the stored message a lifetime of 10, which the timing checks below
        // treat as seconds.
        assertEquals(10, stored.single().params!!.lifetime)
        settle { notifications.size() == 1 }
        assertEquals(1, notifications.size())

        settle(13000) { stored.isEmpty() && notifications.size() == 0 && server.pushActions.isNotEmpty() }
        // At least 9.5 seconds must have passed, so the message did not expire early. The
        // half-second margin allows for timer slack.
        assertTrue(System.currentTimeMillis() - start >= 9500)
        assertTrue(stored.isEmpty())
        assertEquals(0, notifications.size())
        // Exactly one action reached the server: the message id 1, uuid p and EXPIRED, with null
        // in the last field.
        assertEquals(listOf(TaxiServer.PushAction("1", "p", "EXPIRED", null)), server.pushActions)
    }

    @Test
    fun aDeleteMessageRemovesTheStoredMessageWithItsId() {
        push("uuid" to "d", "messageid" to "7", "message" to "Rate your trip")
        push("uuid" to "e", "messageid" to "8", "message" to "Trip receipt")
        settle { notifications.size() == 2 }
        // A DELETE message names its target by messageid 7, not by its own uuid. It is not stored
        // itself, so only e is left.
        push("uuid" to "f", "messageid" to "7", "messagetype" to "DELETE", "message" to "-")
        assertEquals(listOf("e"), stored.map { it.uuid })
        settle { notifications.size() == 1 }
        assertEquals(listOf("Trip receipt"), notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        // Once nothing is left to show, the next message leaves a trip's active notification in place.
        push("uuid" to "g", "messageid" to "8", "messagetype" to "DELETE", "message" to "-")
        settle { notifications.size() == 0 }
        (app as PriravikApplication).notificationCenter.showActiveNotification(NotificationCompat.Builder(app, "trip").build(), "trip")
        push("uuid" to "i", "messageid" to "9", "message" to "Rate your driver")
        settle { notifications.size() == 2 }
        // The active notification shown above, under id 4242, is still posted next to the new
        // message.
        assertNotNull(notifications.getNotification(4242))
    }

    @Test
    fun aHeadsUpMessageCarriesItsButtonsThroughTheLoaderToTheLaunchScreen() {
        push("uuid" to "h", "messageid" to "5", "message" to "Your driver is here",
            "params" to """{"priority":3,"buttons":[{"text":"I'm coming","type":"COMING"}]}""")
        settle { notifications.size() == 1 }
        // Priority 3 gives a notification whose single action comes from the buttons list in
        // params, titled with the button's text.
        val button = notifications.allNotifications.single().actions.single()
        assertEquals("I'm coming", button.title.toString())

        // The action's PendingIntent is unwrapped to its saved intent and started as
        // LoaderActivity, as a tap on the button would.
        val loader = Robolectric.buildActivity(LoaderActivity::class.java, shadowOf(button.actionIntent).savedIntent).setup().get()
        // One second of looper time gives the loader time to pass the intent on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(loader).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, next.component!!.className)
        // The message and the pressed button arrive as parcelable extras; the uuid and the type
        // show which ones came through.
        assertEquals("h", next.getParcelableExtra<PushMessage>("extraPushMessage")!!.uuid)
        assertEquals("COMING", next.getParcelableExtra<DialogButton>("extraPushMessageButton")!!.type)
    }
}
