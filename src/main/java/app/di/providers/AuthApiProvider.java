package app.di.providers;

import app.remote.AuthTokenRepository;
import app.remote.RemoteServiceFactory;
import app.remote.services.AuthApi;

public final class AuthApiProvider implements se.a_2 {
  /**
   * Builds the AuthApi, which needs the AuthTokenRepository like SessionApiProvider.
   */
  public static AuthApi provide(RemoteServiceFactory module, AuthTokenRepository authTokenRepository) {
    return kd.b_2.d(RemoteServicesModule.instance.provideAuthApi(module, authTokenRepository));
  }
}
