/*
 * Implementations get the whole new list, not a set of changes, from TripsInteractorImpl on the
 * main thread.
 */
package app.orders

import app.trips.TripInfo

/** Told by TripsInteractor when the active trips change. */
interface TripsUpdatesObserver {
    fun onTripsUpdated(trips: List<TripInfo>)
}
