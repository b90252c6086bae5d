/*
 * Supplies the RemoteConfigManager that NetworkModule builds from the debug manager; a null module
 * result throws NullPointerException.
 */
package app.di.providers;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.debug.DebugManagerWrapper;

public final class RemoteConfigProvider {
  public static RemoteConfigManager provide(DebugManagerWrapper debugManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideRemoteConfigManager(debugManager));
  }
}
