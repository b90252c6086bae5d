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
     * Each call builds a new TripTrackerImpl.
     */
    fun provideTrackingService(
        memoryCache: MemoryCache,
        authInteractor: AuthInteractor,
        tripsInteractor: TripsInteractor,
        navigateInteractor: NavigateInteractor,
        auctionInteractor: AuctionOffersRepository,
        tripFieldsHandlerManager: TripFieldsHandlerManager,
        remoteConfigManager: RemoteConfigManager
    ): TripTracker {
        // Several arguments go under different names. tripsInteractor becomes tripRepository,
        // navigateInteractor becomes handler, and tripFieldsHandlerManager becomes
        // fieldsHandlerManager. Check these when the constructor changes.
        return TripTrackerImpl(
            memoryCache = memoryCache,
            authInteractor = authInteractor,
            tripRepository = tripsInteractor,
            handler = navigateInteractor,
            auctionInteractor = auctionInteractor,
            fieldsHandlerManager = tripFieldsHandlerManager,
            remoteConfigManager = remoteConfigManager
        )
    }
}
