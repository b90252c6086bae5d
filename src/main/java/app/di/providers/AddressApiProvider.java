package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.AddressApi;

public final class AddressApiProvider implements se.a_2 {
  /**
   * Builds the AddressApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static AddressApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideAddressApi(module));
  }
}
