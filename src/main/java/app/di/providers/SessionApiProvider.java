/*
 * Supplies a SessionApi that RemoteServicesModule builds from the RemoteServiceFactory and
 * AuthTokenRepository, the same two inputs AuthApiProvider passes; null results throw.
 */
package app.di.providers;

import app.remote.AuthTokenRepository;
import app.remote.RemoteServiceFactory;
import app.remote.services.SessionApi;

public final class SessionApiProvider {
  public static SessionApi provide(RemoteServiceFactory module, AuthTokenRepository authTokenRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideSessionApi(module, authTokenRepository));
  }
}
