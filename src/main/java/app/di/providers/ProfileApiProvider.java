package app.di.providers;

import app.cache.MemoryCache;
import app.debug.DebugManagerWrapper;
import app.remote.RemoteServiceFactory;
import app.remote.services.ProfileApi;

public final class ProfileApiProvider implements se.a_2 {
  /**
   * Builds the ProfileApi, which also receives the debug manager and the MemoryCache alongside the
   * factory.
   */
  public static ProfileApi provide(RemoteServiceFactory module, DebugManagerWrapper debugManager,
      MemoryCache memoryCache) {
    return kd.b_2.d(RemoteServicesModule.instance.provideProfileApi(module, debugManager, memoryCache));
  }
}
