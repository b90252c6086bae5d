package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DeliveryApi;

public final class DeliveryApiProvider implements se.a_2 {
  /**
   * Builds the DeliveryApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static DeliveryApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideDeliveryApi(module));
  }
}
