/*
 * Supplies a Feature from PushFeatureModule using the Context, the auth, trips and tickets
 * interactors, the OrderFlow, the payment notifier, the purchase error sound provider, the
 * operating cities repository, the debug manager and the new-design state. Since
 * OrderFeatureBinding and ProvidedFeatureProvider also return Feature, swapping the module call
 * here would silently yield the wrong feature.
 */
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

public final class PushFeatureProvider {
  /**
   * Same ten parameters as ProvidedFeatureProvider, but it delegates to
   * PushFeatureModule.providePushFeature. Arguments pass through unchanged, in order.
   */
  public static Feature provide(Context context, AuthInteractor authInteractor,
      PurchaseErrorSoundProvider addPurchaseErrorSoundEnabledProvider, OrderPaymentNotifier orderPaymentNotifier,
      OrderFlow orderFlow, TripsInteractor tripsInteractor, TicketsInteractor ticketsInteractor,
      OperatingCitiesRepository operatingCitiesRepository, DebugManagerWrapper debugManager,
      NewDesignState isNewDesign) {
    // addPurchaseErrorSoundEnabledProvider is a PurchaseErrorSoundProvider despite its name; a
    // null module result makes checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(PushFeatureModule.instance.providePushFeature(context, authInteractor, addPurchaseErrorSoundEnabledProvider, orderPaymentNotifier, orderFlow, tripsInteractor, ticketsInteractor, operatingCitiesRepository, debugManager, isNewDesign));
  }
}
