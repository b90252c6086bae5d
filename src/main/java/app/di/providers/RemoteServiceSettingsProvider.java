/*
 * Supplies RemoteServiceSettings from RemoteServicesModule with no inputs; a null result throws.
 */
package app.di.providers;

import app.remote.RemoteServiceSettings;

public final class RemoteServiceSettingsProvider {
  public static RemoteServiceSettings provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideRemoteServiceSettings());
  }
}
