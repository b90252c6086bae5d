/*
 * Supplies an UpdateApi from RemoteServicesModule, passing the RemoteServiceFactory and the
 * NeedToUpdateInteractor that MainProvider also takes; a null result throws NullPointerException.
 */
package app.di.providers;

import app.orders.NeedToUpdateInteractor;
import app.remote.RemoteServiceFactory;
import app.remote.services.UpdateApi;

public final class UpdateApiProvider {
  /**
   * Builds the UpdateApi, which also receives the NeedToUpdateInteractor.
   */
  public static UpdateApi provide(RemoteServiceFactory module, NeedToUpdateInteractor needToUpdateInteractor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideUpdateApi(module, needToUpdateInteractor));
  }
}
