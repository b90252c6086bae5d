/*
 * Supplies a TariffsApi that RemoteServicesModule builds from the RemoteServiceFactory and the
 * TariffsManager; a null module result throws NullPointerException.
 */
package app.di.providers;

import app.data.TariffsManager;
import app.remote.RemoteServiceFactory;
import app.remote.services.TariffsApi;

public final class TariffsApiProvider {
  public static TariffsApi provide(RemoteServiceFactory module, TariffsManager tariffsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideTariffsApi(module, tariffsManager));
  }
}
