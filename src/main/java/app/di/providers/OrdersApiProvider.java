/*
 * Supplies an OrdersApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.OrdersApi;

public final class OrdersApiProvider {
  public static OrdersApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideOrdersApi(module));
  }
}
