package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.LogsApi;

public final class LogsApiProvider implements se.a_2 {
  /**
   * Builds the LogsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static LogsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideLogsApi(module));
  }
}
