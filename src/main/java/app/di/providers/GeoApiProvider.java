/*
 * Supplies a GeoApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing if
 * the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.GeoApi;

public final class GeoApiProvider {
  public static GeoApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideGeoApi(module));
  }
}
