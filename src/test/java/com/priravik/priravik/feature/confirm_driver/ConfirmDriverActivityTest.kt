/*
 * Drives ConfirmDriverActivity against a local TaxiServer that holds trip 41, and checks three
 * outcomes: a confirm the server accepts, a confirm it refuses, and a trip that is unknown or
 * missing. Each test opens screens through launch, which records every controller so that tearDown
 * can pause, stop and destroy them before the server is closed. The screen's loading and
 * confirming do not finish inside the launch call, so the checks poll with waitUntil. The server's
 * orders object is both the data the screen reads and the record the assertions inspect.
 */
package com.priravik.priravik.feature.confirm_driver

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.priravik.base.R
import com.priravik.priravik.feature.tap
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.TrackOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class ConfirmDriverActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built. JUnit makes a new instance for every test, so each
     * test gets its own server and its own trip records.
     */
    private val server = TaxiServer().start()
    /**
     * Every controller that launch creates, so tearDown can close each screen, including screens a
     * test never finishes.
     */
    private val screens = ArrayList<ActivityController<ConfirmDriverActivity>>()

    @Before
    fun setUp() {
        // Points the app's requests at this server, before any screen is launched, so the first
        // trip load reaches it.
        server.pointApp(app)
        // Trip 41 in state 2 with a driver and a car. The screen shows them together as "Ivan ·
        // White sedan", and the tests wait for that text as the sign that the trip has loaded.
        server.orders.trips[41] = TrackOrder(41, state = 2, driverName = "Ivan", car = "White sedan")
    }

    /** Closing the screens stops their 5 s ticks. */
    @After
    fun tearDown() {
        // Destroys the screens before the server closes, so no screen is left running against a
        // closed server.
        screens.forEach { it.pause().stop().destroy() }
        server.close()
    }

    /**
     * With a null tripId no intent is built, so the activity starts without one. The controller is
     * recorded before setup, so a screen that finishes during setup is still torn down.
     */
    private fun launch(tripId: Long?) = Robolectric.buildActivity(ConfirmDriverActivity::class.java,
        tripId?.let { ConfirmDriverActivity.createIntent(app, it) }).also { screens += it }.setup().get()

    /**
     * Reads the driver line again on every call, so waitUntil conditions see later updates.
     */
    private fun ConfirmDriverActivity.driver() = (findViewById<View>(R.id.tvDriver) as TextView).text.toString()

    @Test
    fun confirmingATripTheServerHoldsMarksItThereAndCloses() {
        // Stores the remote_config flag with commit, which writes synchronously, so the value is
        // in place before the screen is launched.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("enableAlreadyLeavingOnConfirmDriverButton", "1").commit()
        val activity = launch(41)
        waitUntil("the trip shown") { activity.driver() == "Ivan · White sedan" }

        (activity.findViewById<View>(R.id.etMessage) as EditText).setText("Out in two minutes")
        // The comment typed just before the tap must reach the server as the trip's only message.
        activity.window.decorView.tap("I'm coming out")

        // A finishing activity means the confirm round trip has ended, so the server records are
        // checked only after it.
        waitUntil("the screen closed") { activity.isFinishing }
        assertEquals(setOf(41L), server.orders.confirmed)
        assertEquals(listOf("Out in two minutes"), server.orders.messages[41L])
    }

    @Test
    fun aRefusedConfirmReloadsTheTripAndReportsIt() {
        // Makes the server refuse confirms for trip 41 only.
        server.orders.refuseConfirm += 41L
        val activity = launch(41)
        waitUntil("the trip shown") { activity.driver() == "Ivan · White sedan" }

        activity.window.decorView.tap("I'm coming out")

        // The refusal shows the generic program-error toast, not a server text.
        waitUntil("the error reported") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ProgramErrorMsg) }
        // After the refusal the screen stays open, still shows the same driver, and keeps the
        // confirm button visible for another try.
        assertFalse(activity.isFinishing)
        assertEquals("Ivan · White sedan", activity.driver())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnConfirm).visibility)
        assertEquals(emptySet<Long>(), server.orders.confirmed)
    }

    @Test
    fun anUnknownTripOrNoneClosesTheScreenAtOnce() {
        // Trip 99 is not on the server, so the load finds nothing and the screen closes.
        val unknown = launch(99)
        waitUntil("the screen closed") { unknown.isFinishing }
        // The only request was the trip lookup; no confirm or other request went out.
        assertEquals(setOf("getTrackOrder"), server.asked().toSet())

        // With no trip id the screen is already finishing when setup returns, so no waiting is
        // needed.
        assertTrue(launch(null).isFinishing)
    }
}
