package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ScheduleApi;

public final class ScheduleApiProvider implements se.a_2 {
  /**
   * Builds the ScheduleApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static ScheduleApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideScheduleApi(module));
  }
}
