package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ChatApi;

public final class ChatApiProvider implements se.a_2 {
  /**
   * Builds the ChatApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static ChatApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideChatApi(module));
  }
}
