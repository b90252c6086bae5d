package app.di.providers;

import com.priravik.priravik.feature.services.tracking.TrackingService;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.cache.MemoryCache;
import app.orders.AuctionOffersRepository;
import app.orders.AuthInteractor;
import app.orders.OfferControlInteractor;
import app.orders.TicketsInteractor;
import app.orders.TripsInteractor;

public final class TripTrackerProvider implements se.a_2 {
  /**
   * Builds the trip TrackingService via TrackingFeatureProvider from seven dependencies, passed
   * through in order. It combines the auth, trips and tickets interactors with auction offers,
   * offer control and remote config.
   */
  public static TrackingService provide(MemoryCache memoryCache,
      AuthInteractor authInteractor, TripsInteractor tripsInteractor,
      TicketsInteractor ticketsInteractor, AuctionOffersRepository auctionOffersRepository,
      OfferControlInteractor offerControlInteractor, RemoteConfigManager remoteConfigManager) {
    return kd.b_2.d(TrackingFeatureProvider.instance.provideTrackingService(memoryCache,
        authInteractor, tripsInteractor, ticketsInteractor, auctionOffersRepository,
        offerControlInteractor, remoteConfigManager));
  }
}
