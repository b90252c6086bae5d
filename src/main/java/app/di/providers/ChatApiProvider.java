/*
 * Supplies a ChatApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing
 * if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ChatApi;

public final class ChatApiProvider {
  public static ChatApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideChatApi(module));
  }
}
