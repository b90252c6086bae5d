/*
 * Supplies an OkHttpClient that NetworkModule builds from the network factory, certificate
 * manager, cookie holder and remote config, passed in that order. Dagger's
 * checkNotNullFromProvides returns it unchanged or throws NullPointerException on null.
 */
package app.di.providers;

import com.priravik.priravik.api.CertificateManager;
import com.priravik.priravik.api.CookieHolder;
import com.priravik.priravik.api.NetworkFactory;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
  public static OkHttpClient provide(NetworkFactory networkFactory, CertificateManager certificateManager,
      CookieHolder cookiesManager, RemoteConfigManager remoteConfigManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideOkHttpClient(networkFactory, certificateManager, cookiesManager, remoteConfigManager));
  }
}
