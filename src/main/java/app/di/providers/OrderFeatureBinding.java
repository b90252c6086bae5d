package app.di.providers;

import android.content.Context;

import app.agreement.NewDesignState;
import app.cities.OperatingCitiesRepository;
import app.debug.DebugManagerWrapper;
import app.features.Feature;
import app.orders.AuthInteractor;
import app.orders.OrderFlow;
import app.orders.OrderPaymentNotifier;
import app.orders.PurchaseErrorSoundProvider;
import app.orders.TicketsInteractor;
import app.orders.TripsInteractor;

public final class OrderFeatureBinding implements se.a_2 {
  /**
   * Builds the order Feature through OrderFeatureProvider. All ten arguments pass through in the
   * same order. ProvidedFeatureProvider and PushFeatureProvider take the identical parameter list,
   * so keep the three in step.
   */
  public static Feature provide(Context context,
      AuthInteractor authInteractor, PurchaseErrorSoundProvider addPurchaseErrorSoundEnabledProvider,
      OrderPaymentNotifier orderPaymentNotifier, OrderFlow orderFlow, TripsInteractor tripsInteractor,
      TicketsInteractor ticketsInteractor, OperatingCitiesRepository operatingCitiesRepository, DebugManagerWrapper debugManager,
      NewDesignState isNewDesign) {
    return kd.b_2.d(OrderFeatureProvider.instance.provideOrderFeature(context,
        authInteractor, addPurchaseErrorSoundEnabledProvider, orderPaymentNotifier, orderFlow, tripsInteractor,
        ticketsInteractor, operatingCitiesRepository, debugManager, isNewDesign));
  }
}
