package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.SettingsApi;

public final class SettingsApiProvider implements se.a_2 {
  /**
   * Builds the SettingsApi. OrderOptionsApiProvider consumes this type as a dependency.
   */
  public static SettingsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideSettingsApi(module));
  }
}
