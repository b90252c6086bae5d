package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.WalletApi;

public final class WalletApiProvider implements se.a_2 {
  /**
   * Builds the WalletApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static WalletApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideWalletApi(module));
  }
}
