package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.LocalizationApi;

public final class LocalizationApiProvider implements se.a_2 {
  /**
   * Builds the LocalizationApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static LocalizationApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideLocalizationApi(module));
  }
}
