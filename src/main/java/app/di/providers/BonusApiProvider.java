package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.BonusApi;

public final class BonusApiProvider implements se.a_2 {
  /**
   * Builds the BonusApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static BonusApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideBonusApi(module));
  }
}
