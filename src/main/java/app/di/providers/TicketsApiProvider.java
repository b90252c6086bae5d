package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.TicketsApi;

public final class TicketsApiProvider implements se.a_2 {
  /**
   * Builds the TicketsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static TicketsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideTicketsApi(module));
  }
}
