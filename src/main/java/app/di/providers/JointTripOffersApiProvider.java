package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripOffersApi;

import app.remote.RemoteServiceFactory;

public final class JointTripOffersApiProvider implements se.a_2 {
  /**
   * Builds the joint trip offers API from the shared RemoteServiceFactory.
   */
  public static JointTripOffersApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideJointTripOffersApi(module));
  }
}
