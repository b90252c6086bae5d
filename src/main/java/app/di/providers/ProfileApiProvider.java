/*
 * Supplies a ProfileApi that RemoteServicesModule builds from the RemoteServiceFactory, the debug
 * manager and a MemoryCache, in that order; a null module result throws.
 */
package app.di.providers;

import app.cache.MemoryCache;
import app.debug.DebugManagerWrapper;
import app.remote.RemoteServiceFactory;
import app.remote.services.ProfileApi;

public final class ProfileApiProvider {
  public static ProfileApi provide(RemoteServiceFactory module, DebugManagerWrapper debugManager,
      MemoryCache memoryCache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteServicesModule.instance.provideProfileApi(module, debugManager, memoryCache));
  }
}
