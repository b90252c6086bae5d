/*
 * Fans each WearManager call out to every manager in an injected set, so callers can treat the
 * whole group as one manager. With an empty set, every call does nothing.
 */
package app.di.providers

import app.wear.MessageReceiver
import app.wear.WearManager
import com.priravik.feature.wear.models.WearTrip

/** Forwards every call, one manager after another, to all given wear managers. */
internal class CompositeWearManager(private val managers: Set<WearManager>) : WearManager {
    /**
     * Each suspend call finishes before the next manager is called, and an exception from one
     * manager ends the loop, so the managers after it are skipped.
     */
    override suspend fun addMessageListener(messageReceiver: MessageReceiver) {
        for (manager in managers)
            manager.addMessageListener(messageReceiver)
    }

    override fun updateTrips(trips: List<WearTrip>) {
        for (manager in managers)
            manager.updateTrips(trips)
    }

    override suspend fun requestPermissions() {
        for (manager in managers)
            manager.requestPermissions()
    }

    override suspend fun removeMessageListener(messageReceiver: MessageReceiver) {
        for (manager in managers)
            manager.removeMessageListener(messageReceiver)
    }
}
