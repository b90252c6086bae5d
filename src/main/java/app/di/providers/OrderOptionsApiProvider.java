/*
 * Supplies an OrderOptionsApi that RemoteServicesModule builds from the RemoteServiceFactory and a
 * SettingsApi, the type SettingsApiProvider supplies; null results throw.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.OrderOptionsApi;
import app.remote.services.SettingsApi;

public final class OrderOptionsApiProvider {
  public static OrderOptionsApi provide(RemoteServiceFactory module, SettingsApi settingsApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideOrderOptionsApi(module, settingsApi));
  }
}
