package app.di.providers;

import com.priravik.priravik.feature.services.tracking.TripTracker;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.cache.MemoryCache;
import app.orders.AuctionOffersRepository;
import app.orders.AuthInteractor;
import app.orders.NavigateInteractor;
import app.orders.TripFieldsHandlerManager;
import app.orders.TripsInteractor;

public final class TripTrackerProvider {
  /**
   * Builds the TripTracker via TrackingFeatureProvider from seven dependencies, passed
   * through in order. It combines the auth, trips and navigate interactors with auction offers,
   * the trip fields handler manager and remote config.
   */
  public static TripTracker provide(MemoryCache memoryCache,
      AuthInteractor authInteractor, TripsInteractor tripsInteractor,
      NavigateInteractor navigateInteractor, AuctionOffersRepository auctionOffersRepository,
      TripFieldsHandlerManager tripFieldsHandlerManager, RemoteConfigManager remoteConfigManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TrackingFeatureProvider.instance.provideTripTracker(memoryCache,
        authInteractor, tripsInteractor, navigateInteractor, auctionOffersRepository,
        tripFieldsHandlerManager, remoteConfigManager));
  }
}
