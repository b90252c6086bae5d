/*
 * Supplies a CardsApi built by RemoteServicesModule from the given RemoteServiceFactory, throwing
 * if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.CardsApi;

public final class CardsApiProvider {
  public static CardsApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideCardsApi(module));
  }
}
