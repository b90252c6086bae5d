package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.FavoritesApi;

public final class FavoritesApiProvider implements se.a_2 {
  /**
   * Builds the FavoritesApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static FavoritesApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideFavoritesApi(module));
  }
}
