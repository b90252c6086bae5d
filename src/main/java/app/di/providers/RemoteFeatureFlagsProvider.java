package app.di.providers;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.config.RemoteFeatureFlags;

public final class RemoteFeatureFlagsProvider implements se.a_2 {
  /**
   * Builds the remote feature flags on top of RemoteConfigManager, via NetworkModule.
   */
  public static RemoteFeatureFlags provide(RemoteConfigManager remoteConfigManager) {
    return kd.b_2.d(NetworkModule.instance.provideRemoteFeatureFlags(remoteConfigManager));
  }
}
