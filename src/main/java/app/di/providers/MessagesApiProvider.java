package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.MessagesApi;

public final class MessagesApiProvider implements se.a_2 {
  /**
   * Builds the MessagesApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static MessagesApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideMessagesApi(module));
  }
}
