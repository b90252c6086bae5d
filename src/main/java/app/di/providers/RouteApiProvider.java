package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RouteApi;

public final class RouteApiProvider implements se.a_2 {
  /**
   * Builds the RouteApi. RoutePlanningApiProvider takes this type as a dependency.
   */
  public static RouteApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideRouteApi(module));
  }
}
