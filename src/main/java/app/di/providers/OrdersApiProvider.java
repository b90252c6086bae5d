package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.OrdersApi;

public final class OrdersApiProvider implements se.a_2 {
  /**
   * Builds the OrdersApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static OrdersApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideOrdersApi(module));
  }
}
