/*
 * Keeps the active trips as one list in MemoryCache. getTrip, loadTrip and getTrips read it or
 * refresh it from the server, and cancelTripWithReason and finishTrip drop a trip after the server
 * succeeds. Every change goes through saveTrips, which replaces the cached list and can post the
 * new list to the observers. fetchTrip is the only path to the server's trip data, and it stores
 * the details in LocalDataSource, where getTrackOrder reads them back.
 */
package app.orders

import android.os.Looper
import androidx.core.os.HandlerCompat
import app.cache.MemoryCache
import app.storage.LocalDataSource
import app.trips.TripInfo
import app.updates.TripChanges
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.SuccessDoubleMessageResponse
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Tariff
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.status.Status
import java.util.concurrent.CopyOnWriteArraySet
import tb.OrderRequest

/**
 * The active trips, kept in memory as "Trips" (where ConfirmDriverViewModel also looks), loaded from the server
 * trip by trip; a trip's details are stored in the local data source. Observers are told on the main thread, after
 * what the caller posted there before (LiveData posts too: both go as asynchronous messages, which a layout's sync
 * barrier does not hold back). Members that nothing in the app calls throw.
 */
class TripsInteractorImpl(
    private val api: TaxiApi,
    private val localDataSource: LocalDataSource,
    private val memoryCache: MemoryCache
) : TripsInteractor {

    /**
     * Copy-on-write, so adding or removing from any thread is allowed while a posted notification
     * iterates. An observer added twice is held once.
     */
    private val observers = CopyOnWriteArraySet<TripsUpdatesObserver>()
    private val mainThread = HandlerCompat.createAsync(Looper.getMainLooper())

    /**
     * A missing entry, or one of another type, reads as empty. The types of the elements are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun trips() = memoryCache["Trips"] as? List<TripInfo> ?: emptyList()

    private fun unused(): Nothing = throw UnsupportedOperationException("no caller in the app")

    override fun addTripsUpdatesObserver(observer: TripsUpdatesObserver, notify: Boolean) {
        observers += observer
        // The list is taken now, so the observer gets the trips as they were at registration, even
        // if they change before the post runs. A later saveTrips posts after this one.
        if (notify) trips().let { trips -> mainThread.post { observer.onTripsUpdated(trips) } }
    }

    override fun removeTripsUpdatesObserver(observer: TripsUpdatesObserver) {
        observers -= observer
    }

    /** The kept trip, unless force; otherwise (or when none is kept) the server's. */
    override suspend fun getTrip(tripId: Long, force: Boolean): TripInfo? =
        trips().find { it.id == tripId }?.takeUnless { force } ?: loadTrip(tripId)

    /** Null when the server knows no such trip; a valid trip joins the kept ones. */
    override suspend fun loadTrip(tripId: Long): TripInfo? {
        val trip = fetchTrip(tripId) ?: return null
        // An invalid trip is returned but not kept. A valid one replaces the kept trip with its
        // id, or is added.
        if (trip.isValid()) saveTrips(listOf(trip), updateExisting = true)
        return trip
    }

    /** The server's trip (null when it knows none), its details stored. */
    private suspend fun fetchTrip(tripId: Long): TripInfo? {
        // A reply whose id differs from tripId is treated as an unknown trip, and its details are
        // not stored.
        val details = api.getTrackOrder(tripId).takeIf { it.id == tripId } ?: return null
        // Stored for every matching reply, valid or not, before the TripInfo is built.
        localDataSource.saveTrackOrder(details)
        return TripInfo(details.id, details.state, details.route, details.driverName, details.car, details.price)
    }

    /**
     * The kept trips; with force each is reloaded from the server, and those it no longer holds active are dropped
     * (a trip kept meanwhile stays).
     */
    override suspend fun getTrips(force: Boolean, notify: Boolean): List<TripInfo> {
        if (!force) return trips()
        // Taken before the requests. The fetches suspend, and a trip saved in the meantime is not
        // among these ids, so it survives.
        val ids = trips().map { it.id }
        // Sends one request per kept trip, in turn. If one throws, nothing is saved, although the
        // details of the trips fetched earlier are already stored.
        val active = ids.mapNotNull { fetchTrip(it) }.filter { it.isValid() }
        // The whole new list goes in: trips added meanwhile, then the valid reloads. Example: kept
        // [1, 2], trip 1 still valid, trip 2 unknown, trip 3 saved meanwhile, so [3, 1] is passed.
        saveTrips(trips().filter { it.id !in ids } + active, notify = notify)
        // Read again, so the result is what is cached after the save.
        return trips()
    }

    /**
     * In the kept order, and empty when nothing is kept.
     */
    override fun getTripIds(): List<Long> = trips().map { it.id }

    /**
     * A null id returns null without reading the store. Details exist only where fetchTrip stored
     * them.
     */
    override suspend fun getTrackOrder(tripId: Long?): TrackOrder? = tripId?.let { localDataSource.getTrackOrder(it) }

    /** A trip the server cancels or completes leaves the kept ones. */
    override suspend fun cancelTripWithReason(tripId: Long, statusCode: String?, reason: KeyValue?): SuccessMessageResponse? =
        api.cancelTripWithReason(tripId, statusCode, reason).also { if (it.success) drop(tripId) }

    /**
     * Drops the trip only on success. A refusal leaves it kept.
     */
    override suspend fun finishTrip(tripId: Long): SuccessMessageResponse? = api.completeTrip(tripId).also { if (it.success) drop(tripId) }

    /**
     * Saves the kept list without tripId. An unknown id saves the list unchanged.
     */
    private suspend fun drop(tripId: Long) = saveTrips(trips().filter { it.id != tripId })

    /** updateExisting puts the given trips in place of the kept ones with their ids (new ones are added). */
    override suspend fun saveTrips(trips: List<TripInfo>?, updateExisting: Boolean, notify: Boolean) {
        // A set, so the check for each kept trip is a hash lookup.
        val ids = trips.orEmpty().map { it.id }.toSet()
        // Example: kept [1, 2], given [2', 4]. With updateExisting the result is [1, 2', 4],
        // without it [2', 4]. Null trips leave the list as it is with updateExisting and empty it
        // without.
        val saved = if (updateExisting) trips().filter { it.id !in ids } + trips.orEmpty() else trips.orEmpty()
        memoryCache["Trips"] = saved
        // saved is this call's list, but the observers told are those registered when the post
        // runs on the main thread.
        if (notify) mainThread.post { observers.forEach { it.onTripsUpdated(saved) } }
    }

    /**
     * Returns only the server's answer. The kept trips are not changed.
     */
    override suspend fun confirmTrip(tripId: Long): Boolean = api.confirmOrder(tripId, OrderRequest(id = tripId)).success

    override fun isActive(): Boolean = unused()
    override suspend fun clearTrips(): Boolean = unused()
    override fun prepareRoute(status: Status?, tariffs: List<Tariff>?, force: Boolean): Unit = unused()
    override fun saveTripNote(tripId: Long, note: String): Unit = unused()
    override fun getLastTripId(): Long? = unused()
    override fun getTripsCount(): Int? = unused()
    override suspend fun changeTrip(tripId: Long, tripParams: OrderRequest): SuccessMessageResponse? = unused()
    override suspend fun cancelTrip(tripId: Long): SuccessMessageResponse? = unused()
    override suspend fun updateTrip(tripId: Long, tripParams: OrderRequest): SuccessMessageResponse? = unused()
    override suspend fun sendTripEvent(tripId: Long, type: String): Unit = unused()
    override suspend fun getTripDetails(tripId: Long, modify: ((TrackOrder) -> TrackOrder)?): TrackOrder = unused()
    override suspend fun updateTrackOrder(tripId: Long?, details: TrackOrder?): Unit = unused()
    override suspend fun startTrip(tripId: Long): SuccessMessageResponse? = unused()
    override suspend fun offerPrice(tripId: Long, price: Double): SuccessMessageResponse? = unused()
    override suspend fun reviewTrip(tripId: Long, like: Boolean, keys: Set<String>?, comment: String?): SuccessMessageResponse? = unused()
    override suspend fun sendReceiptByEmail(tripId: Long, email: String): SuccessDoubleMessageResponse? = unused()
    override suspend fun logCall(tripId: Long, contactType: String, callType: String): SuccessMessageResponse? = unused()
    override suspend fun getActiveTrips(): List<TripInfo> = unused()
    override suspend fun fetchTrips(includePreliminary: Boolean): Boolean = unused()
    override suspend fun refreshTrips(): Unit = unused()
    override suspend fun updateTrips(): Unit = unused()
    override suspend fun resetTrips(): Unit = unused()
    override suspend fun applyChanges(lastChanges: TripChanges?): Unit = unused()
    override suspend fun shareTrip(tripId: Long): Boolean = unused()
    override suspend fun getFavoriteStatus(favorite: Template?): Status = unused()
    override suspend fun setTripServices(tripId: Long, services: List<Option>?): SuccessMessageResponse? = unused()
}
