/*
 * Supplies a basic Ktor HttpClient that NetworkModule builds from just the JSON serializer and the
 * certificate manager; a null result throws.
 */
package app.di.providers;

import com.priravik.priravik.api.CertificateManager;

import app.storage.JsonSerializer;
import io.ktor.client.HttpClient;

public final class KtorClientProvider {
  public static HttpClient provide(JsonSerializer jsonSerializer, CertificateManager certsManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideBasicHttpClient(jsonSerializer, certsManager));
  }
}
