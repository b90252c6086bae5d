/*
 * Activity exposing a lateinit cities service and helper, both filled by injection.
 */
package com.priravik.priravik.feature.cities

import services.CitiesService

class CitiesActivity : HiltCitiesActivity() {

    lateinit var citiesService: CitiesService

    lateinit var citiesHelper: CitiesHelper
}
