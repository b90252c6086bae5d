package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.NetworkFactory;

public final class NetworkFactoryProvider implements se.a_2 {
  /**
   * Builds the NetworkFactory from the Context only, via NetworkModule.
   */
  public static NetworkFactory provide(Context context) {
    return kd.b_2.d(NetworkModule.instance.provideNetworkFactory(context));
  }
}
