package app.di.providers;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.debug.DebugManagerWrapper;

public final class RemoteConfigProvider implements se.a_2 {
  /**
   * Builds the RemoteConfigManager from the debug manager via NetworkModule.
   */
  public static RemoteConfigManager provide(DebugManagerWrapper debugManager) {
    return kd.b_2.d(NetworkModule.instance.provideRemoteConfigManager(debugManager));
  }
}
