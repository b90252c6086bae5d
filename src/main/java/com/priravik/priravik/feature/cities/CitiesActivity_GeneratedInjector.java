/*
 * Declares a single method that takes the CitiesActivity instance to be injected.
 */
package com.priravik.priravik.feature.cities;

// The component that the Hilt base casts to; it sets the fields of CitiesActivity.
public interface CitiesActivity_GeneratedInjector {
  void injectCitiesActivity(CitiesActivity citiesActivity);
}
