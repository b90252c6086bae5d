package com.priravik.priravik.struct

/**
 * An address point as the server returns it (search, reverse geocoding).
 */
class RoutePointResponse(
    val address: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
)

/**
 * A point that a service (not an address) stands for, such as a pick-up place.
 */
class ServiceRoutePoint(
    val name: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
)
