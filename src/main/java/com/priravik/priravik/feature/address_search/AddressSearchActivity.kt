/*
 * Activity with three lateinit dependencies set by injection; reading one before that throws
 * UninitializedPropertyAccessException.
 */
package com.priravik.priravik.feature.address_search

import repositories.CityRepository
import services.SuggestionsService

class AddressSearchActivity : HiltAddressSearchActivity() {

    lateinit var suggestions: SuggestionsService

    lateinit var cityRepository: CityRepository

    lateinit var debtInfoAnalytics: DebtInfoAnalytics
}
