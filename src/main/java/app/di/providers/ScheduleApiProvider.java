/*
 * Supplies a ScheduleApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ScheduleApi;

public final class ScheduleApiProvider {
  public static ScheduleApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideScheduleApi(module));
  }
}
