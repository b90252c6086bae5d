package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.FeedbackApi;

public final class FeedbackApiProvider implements se.a_2 {
  /**
   * Builds the FeedbackApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static FeedbackApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideFeedbackApi(module));
  }
}
