/*
 * Supplies the JointTripSearchApi, built by RemoteServicesModule from the given
 * RemoteServiceFactory; a null module result throws.
 */
package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripSearchApi;

import app.remote.RemoteServiceFactory;

public final class JointTripSearchApiProvider {
  public static JointTripSearchApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideJointTripSearchApi(module));
  }
}
