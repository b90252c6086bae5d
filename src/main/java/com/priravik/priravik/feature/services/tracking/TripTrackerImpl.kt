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
    private val tripRepository: TripsInteractor,
    private val handler: NavigateInteractor,
    private val auctionInteractor: AuctionOffersRepository,
    private val fieldsHandlerManager: TripFieldsHandlerManager,
    private val remoteConfigManager: RemoteConfigManager
) : TripTracker {

    override var statuses: List<Status>? = null

    override val isTracking: Boolean get() = throw NotImplementedError("issue 10")

    override val isActive: Boolean get() = throw NotImplementedError("issue 10")

    override suspend fun isTripActive(tripId: Long?): Boolean = throw NotImplementedError("issue 10")

    override suspend fun isTripActiveIn(context: Context, tripId: Long): Boolean = throw NotImplementedError("issue 10")

    override fun storeTripToken(tripId: Long, checksum: String): Unit = throw NotImplementedError("issue 10")

    override fun getTripData(): String? = throw NotImplementedError("issue 10")

    override fun clearTrip(): Unit = throw NotImplementedError("issue 10")

    override fun findStatus(id: Long?): Status? = throw NotImplementedError("issue 10")

    override fun saveTripData(tripId: Long, checksum: String): Unit = throw NotImplementedError("issue 10")

    override fun stopTracking(): Unit = throw NotImplementedError("issue 10")

    override suspend fun cancelTrip(tripId: Long, reason: KeyValue): SuccessMessageResponse? =
        throw NotImplementedError("issue 10")

    override suspend fun completeTrip(tripId: Long): SuccessMessageResponse? = throw NotImplementedError("issue 10")
}
