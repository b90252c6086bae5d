package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.AuctionApi;

public final class AuctionApiProvider implements se.a_2 {
  /**
   * Builds the AuctionApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static AuctionApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideAuctionApi(module));
  }
}
