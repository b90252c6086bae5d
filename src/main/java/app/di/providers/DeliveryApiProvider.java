/*
 * Supplies a DeliveryApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DeliveryApi;

public final class DeliveryApiProvider {
  public static DeliveryApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideDeliveryApi(module));
  }
}
