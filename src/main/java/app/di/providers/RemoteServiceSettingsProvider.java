package app.di.providers;

import app.remote.RemoteServiceSettings;

public final class RemoteServiceSettingsProvider implements se.a_2 {
  /**
   * Takes no dependencies. RemoteServicesModule builds the settings on its own.
   */
  public static RemoteServiceSettings provide() {
    return kd.b_2.d(RemoteServicesModule.instance.provideRemoteServiceSettings());
  }
}
