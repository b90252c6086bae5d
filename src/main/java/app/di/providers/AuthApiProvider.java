/*
 * Supplies an AuthApi that RemoteServicesModule builds from the RemoteServiceFactory and an
 * AuthTokenRepository; a null module result throws NullPointerException.
 */
package app.di.providers;

import app.remote.AuthTokenRepository;
import app.remote.RemoteServiceFactory;
import app.remote.services.AuthApi;

public final class AuthApiProvider {
  public static AuthApi provide(RemoteServiceFactory module, AuthTokenRepository authTokenRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideAuthApi(module, authTokenRepository));
  }
}
