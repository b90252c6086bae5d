/*
 * Supplies an AddressApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.AddressApi;

public final class AddressApiProvider {
  public static AddressApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideAddressApi(module));
  }
}
