package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.RatingApi;

public final class RatingApiProvider implements se.a_2 {
  /**
   * Builds the RatingApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static RatingApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideRatingApi(module));
  }
}
