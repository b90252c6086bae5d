package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.AccountApi;

public final class AccountApiProvider implements se.a_2 {
  /**
   * Builds the AccountApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static AccountApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideAccountApi(module));
  }
}
