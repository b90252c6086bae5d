package app.di.providers;

import com.priravik.priravik.feature.joint_trip.JointTripBookingApi;

import app.remote.RemoteServiceFactory;

public final class JointTripBookingApiProvider implements se.a_2 {
  /**
   * Builds the joint trip booking API from the shared RemoteServiceFactory.
   */
  public static JointTripBookingApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideJointTripBookingApi(module));
  }
}
