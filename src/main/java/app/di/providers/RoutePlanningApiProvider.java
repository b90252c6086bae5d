/*
 * Supplies a RoutePlanningApi that RemoteServicesModule builds from the RemoteServiceFactory, the
 * SettingsRepository and a RouteApi, the type RouteApiProvider supplies; a null result throws
 * NullPointerException.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RouteApi;
import app.remote.services.RoutePlanningApi;
import app.settings.SettingsRepository;

public final class RoutePlanningApiProvider {
  /**
   * Builds the RoutePlanningApi.
   */
  public static RoutePlanningApi provide(RemoteServiceFactory module, SettingsRepository settingsRepository,
      RouteApi routeApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideRoutePlanningApi(module, settingsRepository, routeApi));
  }
}
