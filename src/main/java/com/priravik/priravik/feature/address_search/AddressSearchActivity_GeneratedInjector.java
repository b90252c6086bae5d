/*
 * Declares one injection method; it has to run before the activity reads its lateinit fields.
 */
package com.priravik.priravik.feature.address_search;

// The component that the Hilt base casts to; it sets the fields of AddressSearchActivity.
public interface AddressSearchActivity_GeneratedInjector {
  void injectAddressSearchActivity(AddressSearchActivity addressSearchActivity);
}
