/*
 * Verifies that the WearManager that ProvidesModule builds from a set passes every call on to each
 * member, keeping the order of the calls. Two recording managers log each call with its argument,
 * and both logs must equal the same expected sequence, so a dropped, reordered or repeated call
 * fails the test.
 */
package app.di.providers

import app.wear.MessageReceiver
import app.wear.WearManager
import com.priravik.feature.wear.models.WearTrip
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CompositeWearManagerTest {

    private class RecordingWearManager : WearManager {
        /**
         * Holds bare strings or name-argument pairs, so a single list can record every kind of
         * call.
         */
        val calls = mutableListOf<Any>()
        override suspend fun addMessageListener(messageReceiver: MessageReceiver) { calls += "add" to messageReceiver }
        override fun updateTrips(trips: List<WearTrip>) { calls += "trips" to trips }
        override suspend fun requestPermissions() { calls += "permissions" }
        override suspend fun removeMessageListener(messageReceiver: MessageReceiver) { calls += "remove" to messageReceiver }
    }

    @Test
    fun forwardsEachCallToEveryManager() {
        val watch = RecordingWearManager()
        val band = RecordingWearManager()
        val wearManager = ProvidesModule.provideWearManager(setOf(watch, band))
        // An anonymous receiver has no equals of its own, so the logged pairs match only this very
        // object.
        val receiver = object : MessageReceiver {}
        val trips = listOf(WearTrip())

        // runBlocking because three of the four methods suspend; updateTrips does not.
        runBlocking {
            wearManager.addMessageListener(receiver)
            wearManager.requestPermissions()
            wearManager.updateTrips(trips)
            wearManager.removeMessageListener(receiver)
        }

        val expected = listOf("add" to receiver, "permissions", "trips" to trips, "remove" to receiver)
        assertEquals(expected, watch.calls)
        assertEquals(expected, band.calls)
    }
}
