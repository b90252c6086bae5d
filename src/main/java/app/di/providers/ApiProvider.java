/*
 * Supplies a CertificateManager that NetworkModule builds from the Android Context and the debug
 * manager; Dagger's checkNotNullFromProvides throws NullPointerException if the module returns
 * null.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.CertificateManager;

import app.debug.DebugManagerWrapper;

public final class ApiProvider {
  public static CertificateManager provide(Context context, DebugManagerWrapper debugManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.instance.provideCertificateManager(context, debugManager));
  }
}
