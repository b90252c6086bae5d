/*
 * Supplies the JointTripBookingApi, built by RemoteServicesModule from the given
 * RemoteServiceFactory; a null module result throws.
 */
package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripBookingApi;

import app.remote.RemoteServiceFactory;

public final class JointTripBookingApiProvider {
  public static JointTripBookingApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideJointTripBookingApi(module));
  }
}
