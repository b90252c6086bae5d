package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.GeoApi;

public final class GeoApiProvider implements se.a_2 {
  /**
   * Builds the GeoApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static GeoApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideGeoApi(module));
  }
}
