package app.di.providers;

import android.content.Context;

import com.priravik.priravik.api.CertificateManager;

import app.debug.DebugManagerWrapper;

public final class ApiProvider implements se.a_2 {
  /**
   * Despite the class name, this returns a CertificateManager built by NetworkModule.
   */
  public static CertificateManager provide(Context context, DebugManagerWrapper debugManager) {
    return kd.b_2.d(NetworkModule.instance.provideCertificateManager(context, debugManager));
  }
}
