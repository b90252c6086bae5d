package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RouteApi;
import app.remote.services.RoutePlanningApi;
import app.settings.SettingsRepository;

public final class RoutePlanningApiProvider {
  /**
   * Builds the RoutePlanningApi. The parameter named jointTripUseCase is actually the RouteApi
   * from RouteApiProvider.
   */
  public static RoutePlanningApi provide(RemoteServiceFactory module, SettingsRepository settingsRepository,
      RouteApi jointTripUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideRoutePlanningApi(module, settingsRepository, jointTripUseCase));
  }
}
