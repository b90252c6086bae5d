/*
 * Supplies a FavoritesApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.FavoritesApi;

public final class FavoritesApiProvider {
  public static FavoritesApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideFavoritesApi(module));
  }
}
