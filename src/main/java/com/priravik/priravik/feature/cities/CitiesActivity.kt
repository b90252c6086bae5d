package com.priravik.priravik.feature.cities

import services.CitiesService

class CitiesActivity : HiltCitiesActivity() {

    lateinit var primaryService: CitiesService

    lateinit var secondaryService: CitiesHelper
}
