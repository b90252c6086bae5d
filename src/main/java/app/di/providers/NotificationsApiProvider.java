package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.NotificationsApi;

public final class NotificationsApiProvider implements se.a_2 {
  /**
   * Builds the NotificationsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static NotificationsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideNotificationsApi(module));
  }
}
