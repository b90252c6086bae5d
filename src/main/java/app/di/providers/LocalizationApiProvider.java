/*
 * Supplies a LocalizationApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.LocalizationApi;

public final class LocalizationApiProvider {
  public static LocalizationApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideLocalizationApi(module));
  }
}
