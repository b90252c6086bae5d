/*
 * Builds the trip tracker. It passes the memory cache, the auth, trips and navigation interactors,
 * the auction offers repository, the trip field handler manager and remote config to
 * TripTrackerImpl, and returns the result as TripTracker. Nothing is stored, so every call gives a
 * separate tracker.
 */
package app.di.providers

import app.cache.MemoryCache
import app.orders.AuctionOffersRepository
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.TripFieldsHandlerManager
import app.orders.TripsInteractor
import com.priravik.priravik.feature.services.tracking.TripTracker
import com.priravik.priravik.feature.services.tracking.TripTrackerImpl
import com.priravik.tools.remoteconfig.RemoteConfigManager

object TrackingFeatureProvider {
    @JvmField val instance = this
    /**
     * All parameters are non-null Kotlin types, so a call from Java with null fails at entry
     * instead of reaching TripTrackerImpl.
     */
    fun provideTripTracker(
        memoryCache: MemoryCache,
        authInteractor: AuthInteractor,
        tripsInteractor: TripsInteractor,
        navigateInteractor: NavigateInteractor,
        auctionOffersRepository: AuctionOffersRepository,
        tripFieldsHandlerManager: TripFieldsHandlerManager,
        remoteConfigManager: RemoteConfigManager
    ): TripTracker {
        // tripFieldsHandlerManager goes under the name fieldsHandlerManager.
        return TripTrackerImpl(
            memoryCache = memoryCache,
            authInteractor = authInteractor,
            tripsInteractor = tripsInteractor,
            navigateInteractor = navigateInteractor,
            auctionOffersRepository = auctionOffersRepository,
            fieldsHandlerManager = tripFieldsHandlerManager,
            remoteConfigManager = remoteConfigManager
        )
    }
}
