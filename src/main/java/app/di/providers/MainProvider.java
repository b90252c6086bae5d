/*
 * Supplies the MainFeature by passing twenty dependencies, unchanged and in order, to
 * MainFeatureModule.provideMainFeature. These are the Context, the auth token storage and
 * Authorization, a set of app.orders interactors and notifiers, the cell permission listener, the
 * new-design state, remote config and the debug manager. The class holds no state, so each call
 * yields whatever the module returns for those arguments.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.Authorization;
import com.priravik.priravik.feature.main.MainFeature;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.agreement.NewDesignState;
import app.data.AuthTokenStorage;
import app.debug.DebugManagerWrapper;
import app.orders.AuthInteractor;
import app.orders.CarInteractor;
import app.orders.ClearBackStackNotifier;
import app.orders.DeliveryIncomeNotifier;
import app.orders.NeedToUpdateInteractor;
import app.orders.OfferCategoryInteractor;
import app.orders.OrderCarInteractor;
import app.orders.OrderFlow;
import app.orders.OrderPaymentNotifier;
import app.orders.PaymentCardInteractor;
import app.orders.TariffListInteractor;
import app.orders.TicketsInteractor;
import app.orders.TripsInteractor;
import app.permissions.CellPermissionListener;

public final class MainProvider {
  /**
   * Several parameter names differ from their types: tariffsInteractor is a TariffListInteractor,
   * clearBackStackNotification a ClearBackStackNotifier, newDeliveryIncomeNotifier a
   * DeliveryIncomeNotifier and isNewDesign a NewDesignState. When editing, match parameters by
   * type.
   */
  public static MainFeature provide(Context context, AuthTokenStorage authTokenStorage,
      AuthInteractor authInteractor, OrderPaymentNotifier orderPaymentNotifier,
      OrderFlow orderFlow, ClearBackStackNotifier clearBackStackNotification,
      TripsInteractor tripsInteractor, TicketsInteractor ticketsInteractor, NeedToUpdateInteractor needToUpdateInteractor,
      TariffListInteractor tariffsInteractor, CellPermissionListener cellPermissionListener,
      DeliveryIncomeNotifier newDeliveryIncomeNotifier, CarInteractor carInteractor,
      OfferCategoryInteractor offerCategoryInteractor, PaymentCardInteractor paymentCardInteractor,
      OrderCarInteractor orderCarInteractor, NewDesignState isNewDesign,
      RemoteConfigManager remoteConfigManager, DebugManagerWrapper debugManager, Authorization authorization) {
    // The argument list mirrors provideMainFeature position for position; checkNotNullFromProvides
    // returns its result unchanged or throws NullPointerException if it is null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(MainFeatureModule.instance.provideMainFeature(context, authTokenStorage, authInteractor, orderPaymentNotifier, orderFlow, clearBackStackNotification, tripsInteractor, ticketsInteractor, needToUpdateInteractor, tariffsInteractor, cellPermissionListener, newDeliveryIncomeNotifier, carInteractor, offerCategoryInteractor, paymentCardInteractor, orderCarInteractor, isNewDesign, remoteConfigManager, debugManager, authorization));
  }
}
