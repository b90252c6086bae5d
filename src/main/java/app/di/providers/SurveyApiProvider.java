package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.SurveyApi;

public final class SurveyApiProvider implements se.a_2 {
  /**
   * Builds the SurveyApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static SurveyApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideSurveyApi(module));
  }
}
