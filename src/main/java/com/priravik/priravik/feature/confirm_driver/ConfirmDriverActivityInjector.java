/*
 * Static setters that place a driver service and a ViewModel factory into a ConfirmDriverActivity.
 * The two calls touch separate fields, so their order does not matter.
 */
package com.priravik.priravik.feature.confirm_driver;

import services.DriverService;

public final class ConfirmDriverActivityInjector {
  /**
   * Both setters overwrite their fields and accept null unchanged.
   */
  public static void injectDriverService(ConfirmDriverActivity instance, DriverService driverService) {
    instance.driverService = driverService;
  }

  public static void injectViewModelFactory(ConfirmDriverActivity instance,
      ConfirmDriverViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
