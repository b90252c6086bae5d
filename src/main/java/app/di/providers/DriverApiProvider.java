/*
 * Supplies a DriverApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing
 * if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DriverApi;

public final class DriverApiProvider {
  public static DriverApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideDriverApi(module));
  }
}
