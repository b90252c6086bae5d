/*
 * Builds the networking stack that the app's HTTP clients run on. A network factory and a
 * certificate manager configure an OkHttp client, and a Ktor HttpClient runs on top of it. Remote
 * config is also provided here and wrapped into feature flags. provideHttpClient calls
 * provideOkHttpClient directly, so its engine gets a client built at that moment rather than one
 * shared through the graph.
 */
package app.di.providers

import android.content.Context
import app.config.RemoteFeatureFlags
import app.debug.DebugManagerWrapper
import app.notification.DebugRemoteConfigManager
import app.settings.DeveloperSettings
import app.storage.JsonSerializer
import com.priravik.priravik.api.CaCertificateManager
import com.priravik.priravik.api.CertificateManager
import com.priravik.priravik.api.CookieHolder
import com.priravik.priravik.api.NetworkFactory
import com.priravik.priravik.api.ReachabilityHolder
import com.priravik.tools.remoteconfig.RemoteConfigManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.OkHttpClient

object NetworkModule {
    @JvmField val instance = this

    fun provideCertificateManager(context: Context, debugManager: DebugManagerWrapper) = CertificateManager()

    fun provideNetworkFactory(context: Context) = NetworkFactory(context)

    /** Debug config items shadow the remote values. */
    fun provideRemoteConfigManager(debugManager: DebugManagerWrapper): RemoteConfigManager =
        DebugRemoteConfigManager(DeveloperSettings.getInstance().isDebugEnabled(), debugManager)

    /**
     * Flags read through whichever manager is passed in, so supplying the result of
     * provideRemoteConfigManager makes them see the debug items as well.
     */
    fun provideRemoteFeatureFlags(remoteConfigManager: RemoteConfigManager) = RemoteFeatureFlags(remoteConfigManager)

    /**
     * Order matters here. The factory's builder goes through certificateManager.apply first, and
     * cookieJar is set afterwards. So the cookie holder replaces any cookie jar set earlier on the
     * builder before build fixes the configuration.
     */
    fun provideOkHttpClient(
        networkFactory: NetworkFactory,
        certificateManager: CertificateManager,
        cookiesManager: CookieHolder,
        remoteConfigManager: RemoteConfigManager
    ): OkHttpClient = certificateManager.apply(networkFactory.newBuilder())
        .cookieJar(cookiesManager)
        .build()

    fun provideHttpClient(
        context: Context,
        debugManager: DebugManagerWrapper,
        caCertManager: CaCertificateManager,
        jsonSerializer: JsonSerializer,
        networkFactory: NetworkFactory,
        reachabilityHolder: ReachabilityHolder,
        certManager: CertificateManager,
        remoteConfigManager: RemoteConfigManager,
        cookieHolder: CookieHolder
    ): HttpClient = HttpClient(OkHttp) {
        // preconfigured makes Ktor's OkHttp engine use this prepared client instead of building
        // its own, so the certificate setup and cookie jar apply to every request made through the
        // Ktor client.
        engine { preconfigured = provideOkHttpClient(networkFactory, certManager, cookieHolder, remoteConfigManager) }
    }

    /**
     * Starts from a bare OkHttpClient.Builder instead of the network factory, and this method sets
     * no cookie jar; the only configuration it adds is the certificate manager's.
     */
    fun provideBasicHttpClient(jsonSerializer: JsonSerializer, certsManager: CertificateManager): HttpClient =
        HttpClient(OkHttp) { engine { preconfigured = certsManager.apply(OkHttpClient.Builder()).build() } }
}
