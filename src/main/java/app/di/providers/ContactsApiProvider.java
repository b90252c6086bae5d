package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.ContactsApi;

public final class ContactsApiProvider implements se.a_2 {
  /**
   * Builds the ContactsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static ContactsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideContactsApi(module));
  }
}
