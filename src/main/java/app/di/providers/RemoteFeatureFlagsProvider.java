/*
 * Supplies RemoteFeatureFlags that NetworkModule derives from the RemoteConfigManager; a null
 * module result throws NullPointerException at injection time.
 */
package app.di.providers;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.config.RemoteFeatureFlags;

public final class RemoteFeatureFlagsProvider {
  public static RemoteFeatureFlags provide(RemoteConfigManager remoteConfigManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideRemoteFeatureFlags(remoteConfigManager));
  }
}
