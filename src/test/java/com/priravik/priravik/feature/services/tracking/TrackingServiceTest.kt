/*
 * Exercises TrackingService against a local TaxiServer stub. Each test signs a user in, starts the
 * service with trip ids and their tokens, and triggers status loads by advancing the main looper
 * by `STATUS_PERIOD_MS`. The service's trip tracker holds the latest status per trip and the token
 * kept for tracking. The tests cover status delivery, cancelling and completing trips, failed
 * loads, a sticky restart without an intent, filtering pushes by status, stopping, and whether
 * RestartAppException relaunches the app. `waitUntil` is needed because the server answers on
 * other threads.
 */
package com.priravik.priravik.feature.services.tracking

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Looper
import app.core.AppComponent
import app.storage.AuthData
import app.storage.AuthDataRepository
import app.storage.PrefsLocalDataSource
import com.google.firebase.messaging.RemoteMessage
import com.priravik.priravik.exceptions.RestartAppException
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.User
import com.priravik.push.google.PushService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class TrackingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh server is started for each test instance and closed in `tearDown`.
     */
    private val server = TaxiServer().start()
    private val phone = "+441234567890"
    private val controller = Robolectric.buildService(TrackingService::class.java)
    /**
     * These are getters, so they always read the current service and tracker instead of values
     * captured before `create`.
     */
    private val service get() = controller.get()
    private val tracker get() = service.tripTracker()

    @Before
    fun setUp() {
        server.pointApp(app)
        server.signIn(phone)
        AuthDataRepository(app).authData = AuthData(user = User(phone = phone))
        // `runBlocking` makes the hello exchange finish before any test starts the service.
        runBlocking { AppComponent.getInstance(app).authInteractor.hello() }
    }

    @After
    fun tearDown() {
        controller.destroy()
        server.close()
    }

    /** Starts (or starts again) the service as Android does, with a trip and its token. */
    private fun start(tripId: Long) {
        val intent = Intent(app, TrackingService::class.java)
            .putExtra(TrackingService.EXTRA_TRIP_ID, tripId).putExtra(TrackingService.EXTRA_TRIP_TOKEN, "token-$tripId")
        // A second start skips `create` and reuses the running instance, as Android calls only
        // `onStartCommand` again.
        if (!TrackingService.isRunning(app)) controller.create()
        controller.withIntent(intent).startCommand(0, 1)
    }

    private fun state(tripId: Long) = tracker.findStatus(tripId)?.state

    /** A trip in state 2 on the server, tracked until its status has arrived. */
    private fun trackedTrip() = server.trips.add(state = 2).also { trip ->
        start(trip)
        waitUntil("the status") { state(trip) == 2 }
    }

    /**
     * One advance of `STATUS_PERIOD_MS` is enough to fire the next scheduled status load.
     */
    private fun nextLoad() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TrackingService.STATUS_PERIOD_MS))

    @Test
    fun startingWithAnActiveTripDeliversItsStatus() {
        val trip = server.trips.add(state = 2)
        start(trip)

        assertTrue(TrackingService.isRunning(app))
        waitUntil("the trip's status delivered") { state(trip) == 2 }
        assertTrue(tracker.isActive)
        assertEquals("token-$trip", tracker.getTripData())
    }

    @Test
    fun aStatusChangeOnTheServerArrivesOnTheNextLoad() {
        val trip = trackedTrip()

        server.trips.setState(trip, 3)
        nextLoad()
        waitUntil("the changed status") { state(trip) == 3 }
    }

    @Test
    fun cancelledAndCompletedTripsReachTheServerAndLeaveTheStatuses() {
        val late = server.trips.add(state = 2)
        val riding = server.trips.add(state = 4)
        start(late)
        start(riding)
        // One service tracks both trips: `late` in state 2 and `riding` in state 4.
        waitUntil("both statuses") { state(late) == 2 && state(riding) == 4 }

        val cancel = runBlocking { tracker.cancelTrip(late, KeyValue("driver_late", "The driver is late")) }
        assertTrue(cancel!!.success)
        assertEquals("driver_late", server.trips.cancelled.getValue(late).reason?.key)
        // The cancel request carries the trip's state at the time, 2, as its status code.
        assertEquals("2", server.trips.cancelled.getValue(late).statusCode)
        assertNull(tracker.findStatus(late))
        // After `late` is removed, the kept token is the one of the still-tracked `riding` trip.
        assertEquals("token-$riding", tracker.getTripData())

        assertTrue(runBlocking { tracker.completeTrip(riding) }!!.success)
        assertTrue(riding in server.trips.completed)
        // Once `riding` is completed no statuses remain, and `isTracking` turns false.
        assertEquals(emptyList<Long>(), tracker.statuses!!.map { it.tripId })
        assertFalse(tracker.isTracking) // the kept token went with its trip
        // Cancelling again: the server has no such active trip.
        assertFalse(runBlocking { tracker.cancelTrip(late, KeyValue("again")) }!!.success)

        // With no active trip left the next load ends the tracking.
        nextLoad()
        waitUntil("the service stops itself") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun aFailedStatusLoadDropsNotification4AndKeepsTheLastStatuses() {
        val trip = trackedTrip()
        // Notifications are inserted by hand under keys 2 and 4, to see which of them a failed
        // load removes.
        service.notifications[2] = Notification()
        service.notifications[4] = Notification()

        // Every getTrackOrder request now throws on the server, so each status load fails.
        server.handlers["getTrackOrder"] = { _ -> throw IllegalStateException("server down") }
        nextLoad()
        waitUntil("notification 4 dropped") { !service.notifications.containsKey(4) }
        assertTrue(service.notifications.containsKey(2))
        assertEquals(2, state(trip))
        // A failed load keeps the last status and does not stop the service.
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aStickyRestartWithoutAnIntentStopsWhenNothingIsTracked() {
        controller.create()
        // A null intent is what the service receives when Android restarts it with no intent to
        // deliver.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 1)
        waitUntil("the service stops itself") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun aTrackedTripsStatusDecidesWhichOfItsPushesAreShown() {
        val trip = trackedTrip()

        val push = Robolectric.buildService(PushService::class.java).create().get()
        for ((id, statuses) in listOf("a" to "[2,3]", "b" to "[4]")) {
            // The trip is in state 2, so only message a, whose statuses [2,3] include 2, is
            // stored; b with [4] is not.
            push.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf("uuid" to id, "messageid" to id,
                "orderid" to "$trip", "message" to "For $statuses", "params" to """{"statuses":$statuses}""")).build())
        }
        assertEquals(listOf("a"), PrefsLocalDataSource(app).getMessages().map { it.uuid })
    }

    @Test
    fun stopEndsTheServiceAndItsLoads() {
        trackedTrip()

        TrackingService.stop(app)
        // `stop` only records a stop request, so `destroy` is applied by hand.
        assertEquals(TrackingService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        controller.destroy()
        assertFalse(TrackingService.isRunning(app))
        // The server's request count is taken now; two more periods must not add to it, which
        // shows no loads run after destroy.
        val asked = server.asked().size
        nextLoad()
        nextLoad()
        assertEquals(asked, server.asked().size)
    }

    @Test
    fun restartAppExceptionRelaunchesOnlyWhenTheServiceIsNotRunning() {
        start(server.trips.add(state = 2))
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        // While the service runs, the error neither launches anything nor finishes the screen.
        screen.handleError(RestartAppException())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(screen.isFinishing)

        controller.destroy()
        screen.handleError(RestartAppException())
        // Once the service is gone, the app's launch intent is started and the screen finishes.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
            shadowOf(app).nextStartedActivity.component)
        assertTrue(screen.isFinishing)
    }
}
