package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.PromoApi;

public final class PromoApiProvider implements se.a_2 {
  /**
   * Builds the PromoApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static PromoApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.providePromoApi(module));
  }
}
