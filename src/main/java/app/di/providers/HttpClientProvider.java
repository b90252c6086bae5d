/*
 * Supplies a Ktor HttpClient that NetworkModule.provideHttpClient builds from nine dependencies,
 * among them CA and plain certificate managers, reachability and cookie holders and remote config.
 * KtorClientProvider returns the same HttpClient type, but from provideBasicHttpClient with only a
 * serializer and a certificate manager, so the two are easy to mix up. A null module result throws
 * NullPointerException.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.CaCertificateManager;
import com.priravik.priravik.api.CertificateManager;
import com.priravik.priravik.api.CookieHolder;
import com.priravik.priravik.api.NetworkFactory;
import com.priravik.priravik.api.ReachabilityHolder;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import io.ktor.client.HttpClient;
import app.storage.JsonSerializer;
import app.debug.DebugManagerWrapper;

public final class HttpClientProvider {
  public static HttpClient provide(Context context, DebugManagerWrapper debugManager,
      CaCertificateManager caCertManager, JsonSerializer jsonSerializer, NetworkFactory networkFactory,
      ReachabilityHolder reachabilityHolder, CertificateManager certManager, RemoteConfigManager remoteConfigManager,
      CookieHolder cookieHolder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideHttpClient(context, debugManager, caCertManager, jsonSerializer, networkFactory, reachabilityHolder, certManager, remoteConfigManager, cookieHolder));
  }
}
