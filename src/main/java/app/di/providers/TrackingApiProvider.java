package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.TrackingApi;

public final class TrackingApiProvider implements se.a_2 {
  /**
   * Builds the TrackingApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static TrackingApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideTrackingApi(module));
  }
}
