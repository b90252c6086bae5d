/*
 * Two sorted maps keyed by route index; each setter first removes the index from the other map, so
 * when the setters are used an index holds an address or a service point but not both.
 */
package com.priravik.priravik.feature.order_service

import androidx.lifecycle.ViewModel
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.ServiceRoutePoint

/** The route's points by index, kept across recreation: an address or a service point each. */
class RoutePointsViewModel : ViewModel() {

    val routePoints = sortedMapOf<Int, RoutePointResponse>()
    val servicePoints = sortedMapOf<Int, ServiceRoutePoint>()

    fun setRoutePoint(index: Int, point: RoutePointResponse) {
        servicePoints.remove(index)
        routePoints[index] = point
    }

    fun setServiceRoutePoint(index: Int, point: ServiceRoutePoint) {
        routePoints.remove(index)
        servicePoints[index] = point
    }
}
