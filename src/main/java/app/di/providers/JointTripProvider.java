/*
 * Supplies the JointTripFeature by handing the Context, the picture cache, six app.orders
 * interactors and JointTripUseCase to JointTripModule. The method holds no state, and each call
 * delegates once and passes the module's result through Dagger's null check.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.feature.joint_trip.JointTripFeature;

import app.orders.JointTripInteractor;
import app.orders.JointTripUseCase;
import app.orders.OrderCreationInteractor;
import app.orders.SessionInteractor;
import app.orders.TariffsInteractor;
import app.orders.TicketsInteractor;
import app.orders.TripsInteractor;
import app.images.PictureCache;

public final class JointTripProvider {
  /**
   * Builds the joint trip feature via JointTripModule. All arguments pass through in order.
   */
  public static JointTripFeature provide(Context context, PictureCache pictureCache,
      JointTripInteractor jointTripInteractor, TripsInteractor tripsInteractor, JointTripUseCase jointTripUseCase,
      TariffsInteractor tariffsInteractor, TicketsInteractor ticketsInteractor, OrderCreationInteractor orderCreationInteractor,
      SessionInteractor sessionInteractor) {
    // checkNotNullFromProvides returns the feature unchanged or throws NullPointerException when
    // the module yields null, so a null never reaches callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(JointTripModule.instance.provideJointTripFeature(context, pictureCache, jointTripInteractor, tripsInteractor, jointTripUseCase, tariffsInteractor, ticketsInteractor, orderCreationInteractor, sessionInteractor));
  }
}
