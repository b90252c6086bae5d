package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripSearchApi;

import app.remote.RemoteServiceFactory;

public final class JointTripSearchApiProvider implements se.a_2 {
  /**
   * Builds the joint trip search API from the shared RemoteServiceFactory.
   */
  public static JointTripSearchApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideJointTripSearchApi(module));
  }
}
