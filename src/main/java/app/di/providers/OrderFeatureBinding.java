/*
 * Supplies the order Feature from the Context, six interactors (auth, settings, suggest-address,
 * trips, navigate and address), the OrderFlow, the debug manager and the new-design state. The
 * method keeps no state and does no work beyond the delegation and the null check.
 */
package app.di.providers;

import android.content.Context;

import app.agreement.NewDesignState;
import app.address.AddressInteractor;
import app.debug.DebugManagerWrapper;
import app.features.Feature;
import app.orders.AuthInteractor;
import app.orders.OrderFlow;
import app.orders.NavigateInteractor;
import app.orders.SettingsInteractor;
import app.orders.SuggestAddressInteractor;
import app.orders.TripsInteractor;

public final class OrderFeatureBinding {
  /**
   * Builds the order Feature through OrderFeatureProvider. All ten arguments pass through in the
   * same order. ProvidedFeatureProvider and PushFeatureProvider take another parameter list.
   */
  public static Feature provide(Context context,
      AuthInteractor authInteractor, SettingsInteractor settingsInteractor,
      SuggestAddressInteractor suggestAddressInteractor, OrderFlow orderFlow, TripsInteractor tripsInteractor,
      NavigateInteractor navigateInteractor, AddressInteractor addressInteractor, DebugManagerWrapper debugManager,
      NewDesignState isNewDesign) {
    // A null from OrderFeatureProvider makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(OrderFeatureProvider.instance.provideOrderFeature(context,
        authInteractor, settingsInteractor, suggestAddressInteractor, orderFlow, tripsInteractor,
        navigateInteractor, addressInteractor, debugManager, isNewDesign));
  }
}
