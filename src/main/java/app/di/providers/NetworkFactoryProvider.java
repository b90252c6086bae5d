/*
 * Supplies the NetworkFactory that NetworkModule builds from the Android Context; a null result
 * throws.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.NetworkFactory;

public final class NetworkFactoryProvider {
  public static NetworkFactory provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideNetworkFactory(context));
  }
}
