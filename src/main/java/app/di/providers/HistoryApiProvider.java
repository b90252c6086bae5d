package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.HistoryApi;

public final class HistoryApiProvider implements se.a_2 {
  /**
   * Builds the HistoryApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static HistoryApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideHistoryApi(module));
  }
}
