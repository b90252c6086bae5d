/*
 * Supplies a DocumentsApi built by RemoteServicesModule from the given RemoteServiceFactory,
 * throwing if the module returns null.
 */
package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.DocumentsApi;

public final class DocumentsApiProvider {
  public static DocumentsApi provide(RemoteServiceFactory module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideDocumentsApi(module));
  }
}
