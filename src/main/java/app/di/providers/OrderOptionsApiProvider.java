package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.OrderOptionsApi;
import app.remote.services.SettingsApi;

public final class OrderOptionsApiProvider {
  /**
   * The parameter named settingsRepository is a SettingsApi, not a SettingsRepository.
   */
  public static OrderOptionsApi provide(RemoteServiceFactory module, SettingsApi settingsRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideOrderOptionsApi(module, settingsRepository));
  }
}
