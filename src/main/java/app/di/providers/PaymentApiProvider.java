package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.PaymentApi;

public final class PaymentApiProvider implements se.a_2 {
  /**
   * Builds the PaymentApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static PaymentApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.providePaymentApi(module));
  }
}
