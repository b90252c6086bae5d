package app.trips

import tb.RoutePoint2

/**
 * An active trip as the trips list holds it (TripsResponse, memory cache "Trips").
 */
class TripInfo(
    var id: Long = 0,
    var state: Int? = null,
    var route: List<RoutePoint2>? = null,
    var driverName: String? = null,
    var car: String? = null,
    var price: Double? = null,
) {
    /** A trip is valid once the server has given it an id and a state. */
    fun isValid() = id > 0 && state != null
}
