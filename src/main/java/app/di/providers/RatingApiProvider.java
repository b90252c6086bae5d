/*
 * Supplies a RatingApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing
 * if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RatingApi;

public final class RatingApiProvider {
  public static RatingApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideRatingApi(module));
  }
}
