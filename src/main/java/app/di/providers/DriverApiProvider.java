package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DriverApi;

public final class DriverApiProvider implements se.a_2 {
  /**
   * Builds the DriverApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static DriverApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideDriverApi(module));
  }
}
