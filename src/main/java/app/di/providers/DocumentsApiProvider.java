package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DocumentsApi;

public final class DocumentsApiProvider implements se.a_2 {
  /**
   * Builds the DocumentsApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static DocumentsApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideDocumentsApi(module));
  }
}
