/*
 * Supplies a ConfigApi that RemoteServicesModule builds from the RemoteServiceFactory together
 * with the RemoteConfigManager; a null module result throws NullPointerException.
 */
package app.di.providers;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.remote.RemoteServiceFactory;
import app.remote.services.ConfigApi;

public final class ConfigApiProvider {
  public static ConfigApi provide(RemoteServiceFactory module, RemoteConfigManager remoteConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideConfigApi(module, remoteConfig));
  }
}
