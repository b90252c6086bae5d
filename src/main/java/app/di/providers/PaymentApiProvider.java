/*
 * Supplies a PaymentApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.PaymentApi;

public final class PaymentApiProvider {
  public static PaymentApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.providePaymentApi(module));
  }
}
