package com.priravik.priravik.feature.cities;

import services.CitiesService;

public final class CitiesActivityInjector {
  /**
   * secondaryService takes a CitiesHelper, not a CitiesService. Each setter overwrites its field
   * without a null check.
   */
  public static void injectPrimaryService(CitiesActivity instance, CitiesService primaryService) {
    instance.primaryService = primaryService;
  }

  public static void injectSecondaryService(CitiesActivity instance, CitiesHelper secondaryService) {
    instance.secondaryService = secondaryService;
  }
}
