/*
 * Supplies a RouteApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing
 * if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RouteApi;

public final class RouteApiProvider {
  public static RouteApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideRouteApi(module));
  }
}
