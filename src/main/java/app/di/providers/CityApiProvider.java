package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.CityApi;

public final class CityApiProvider implements se.a_2 {
  /**
   * Builds the CityApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static CityApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideCityApi(module));
  }
}
