/*
 * Supplies the JointTripOffersApi, built by RemoteServicesModule from the given
 * RemoteServiceFactory; a null module result throws.
 */
package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripOffersApi;

import app.remote.RemoteServiceFactory;

public final class JointTripOffersApiProvider {
  public static JointTripOffersApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideJointTripOffersApi(module));
  }
}
