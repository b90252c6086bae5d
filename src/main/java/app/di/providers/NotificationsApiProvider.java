/*
 * Supplies a NotificationsApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.NotificationsApi;

public final class NotificationsApiProvider {
  public static NotificationsApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideNotificationsApi(module));
  }
}
