package com.priravik.priravik.feature.cities;

import services.CitiesService;

public final class CitiesActivityInjector {
  /**
   * Each setter overwrites its field without a null check.
   */
  public static void injectCitiesService(CitiesActivity instance, CitiesService citiesService) {
    instance.citiesService = citiesService;
  }

  public static void injectCitiesHelper(CitiesActivity instance, CitiesHelper citiesHelper) {
    instance.citiesHelper = citiesHelper;
  }
}
