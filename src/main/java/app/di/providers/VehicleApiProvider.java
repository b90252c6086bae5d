package app.di.providers;

import app.remote.RemoteServiceFactory;
import app.remote.services.VehicleApi;

public final class VehicleApiProvider implements se.a_2 {
  /**
   * Builds the VehicleApi from the shared RemoteServiceFactory via RemoteServicesModule.
   */
  public static VehicleApi provide(RemoteServiceFactory module) {
    return kd.b_2.d(RemoteServicesModule.instance.provideVehicleApi(module));
  }
}
