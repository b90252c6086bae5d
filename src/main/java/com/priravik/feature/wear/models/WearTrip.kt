package com.priravik.feature.wear.models

/** A trip as a wearable shows it. */
class WearTrip
