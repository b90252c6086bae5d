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
   * Builds the joint trip feature via JointTripModule. The parameter named jointTripApi is a
   * JointTripInteractor and jointTripRepository is a TripsInteractor. All arguments pass through
   * in order.
   */
  public static JointTripFeature provide(Context context, PictureCache pictureCache,
      JointTripInteractor jointTripApi, TripsInteractor jointTripRepository, JointTripUseCase jointTripUseCase,
      TariffsInteractor tariffsInteractor, TicketsInteractor ticketsInteractor, OrderCreationInteractor orderCreationInteractor,
      SessionInteractor sessionInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(JointTripModule.instance.provideJointTripFeature(context, pictureCache, jointTripApi, jointTripRepository, jointTripUseCase, tariffsInteractor, ticketsInteractor, orderCreationInteractor, sessionInteractor));
  }
}
