package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.TipsApi;

public final class TipsApiProvider implements se.a_2 {
  /**
   * Builds the TipsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static TipsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideTipsApi(module));
  }
}
