package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.CardsApi;

public final class CardsApiProvider implements se.a_2 {
  /**
   * Builds the CardsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static CardsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideCardsApi(module));
  }
}
