package com.priravik.priravik.feature.services.tracking

import android.content.Context
import app.cache.MemoryCache
import app.orders.AuctionOffersRepository
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.TripFieldsHandlerManager
import app.orders.TripsInteractor
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.status.Status
import com.priravik.tools.remoteconfig.RemoteConfigManager

class TripTrackerImpl(
    private val memoryCache: MemoryCache,
    private val authInteractor: AuthInteractor,
    private val tripsInteractor: TripsInteractor,
    private val navigateInteractor: NavigateInteractor,
    private val auctionOffersRepository: AuctionOffersRepository,
    private val fieldsHandlerManager: TripFieldsHandlerManager,
    private val remoteConfigManager: RemoteConfigManager
) : TripTracker {

    override var statuses: List<Status>? = null

    /** A trip token is kept (memory cache "TripId" and "TripChecksum"). */
    override val isTracking: Boolean get() = memoryCache[TRIP_ID] != null

    /** A signed-in user with active trips. */
    override val isActive: Boolean get() = authInteractor.isSignedIn() && !statuses.isNullOrEmpty()

    /** The kept trip, else the server's. */
    override suspend fun isTripActive(tripId: Long?): Boolean =
        tripId != null && tripsInteractor.getTrip(tripId)?.isValid() == true

    /** Among the statuses the running tracking service delivered. */
    override suspend fun isTripActiveIn(context: Context, tripId: Long): Boolean =
        TrackingService.isRunning(context) && findStatus(tripId) != null

    override fun storeTripToken(tripId: Long, checksum: String) = saveTripData(tripId, checksum)

    override fun saveTripData(tripId: Long, checksum: String) {
        memoryCache[TRIP_ID] = tripId
        memoryCache[TRIP_CHECKSUM] = checksum
    }

    /** The kept trip's checksum. */
    override fun getTripData(): String? = memoryCache[TRIP_CHECKSUM] as? String

    override fun clearTrip() {
        memoryCache[TRIP_ID] = null
        memoryCache[TRIP_CHECKSUM] = null
    }

    override fun findStatus(id: Long?): Status? = statuses?.find { it.tripId == id }

    override fun stopTracking() {
        clearTrip()
        statuses = null
    }

    /** The server is told the trip's status at the time (its state) with the reason. */
    override suspend fun cancelTrip(tripId: Long, reason: KeyValue): SuccessMessageResponse? =
        tripsInteractor.cancelTripWithReason(tripId, findStatus(tripId)?.state?.toString(), reason).also { leave(tripId, it) }

    override suspend fun completeTrip(tripId: Long): SuccessMessageResponse? =
        tripsInteractor.finishTrip(tripId).also { leave(tripId, it) }

    /** A trip the server ended leaves the statuses, and its token when it is the kept one. */
    private fun leave(tripId: Long, response: SuccessMessageResponse?) {
        if (response?.success != true) return
        statuses = statuses?.filter { it.tripId != tripId }
        if (memoryCache[TRIP_ID] == tripId) clearTrip()
    }

    private companion object {
        const val TRIP_ID = "TripId"
        const val TRIP_CHECKSUM = "TripChecksum"
    }
}
