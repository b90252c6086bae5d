package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ReferralApi;

public final class ReferralApiProvider implements se.a_2 {
  /**
   * Builds the ReferralApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static ReferralApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideReferralApi(module));
  }
}
