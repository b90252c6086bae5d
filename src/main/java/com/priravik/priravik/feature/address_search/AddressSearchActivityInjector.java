package com.priravik.priravik.feature.address_search;

import repositories.CityRepository;

import services.SuggestionsService;

/**
 * The field names differ from the types: addressRepository receives a DebtInfoAnalytics, so match
 * arguments by type. No setter checks for null.
 */
public final class AddressSearchActivityInjector {
  public static void injectSuggestions(AddressSearchActivity instance, SuggestionsService suggestions) {
    instance.suggestions = suggestions;
  }

  public static void injectCityRepository(AddressSearchActivity instance, CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }

  public static void injectAddressRepository(AddressSearchActivity instance,
      DebtInfoAnalytics addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
