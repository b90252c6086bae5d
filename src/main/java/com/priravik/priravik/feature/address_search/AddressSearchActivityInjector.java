/*
 * Static setters that store a suggestions service, a city repository and a debt analytics object
 * in matching AddressSearchActivity fields, one field per call.
 */
package com.priravik.priravik.feature.address_search;

import repositories.CityRepository;

import services.SuggestionsService;

/**
 * No setter checks for null.
 */
public final class AddressSearchActivityInjector {
  public static void injectSuggestions(AddressSearchActivity instance, SuggestionsService suggestions) {
    instance.suggestions = suggestions;
  }

  public static void injectCityRepository(AddressSearchActivity instance, CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }

  /**
   * Each call replaces the previous value, so calling twice keeps only the second.
   */
  public static void injectDebtInfoAnalytics(AddressSearchActivity instance,
      DebtInfoAnalytics debtInfoAnalytics) {
    instance.debtInfoAnalytics = debtInfoAnalytics;
  }
}
