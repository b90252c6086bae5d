package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.SupportApi;

public final class SupportApiProvider implements se.a_2 {
  /**
   * Builds the SupportApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static SupportApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideSupportApi(module));
  }
}
