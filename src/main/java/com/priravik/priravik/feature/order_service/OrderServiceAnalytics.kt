/*
 * Sends one event per route point change, with the point's index, its address and the service id;
 * a null address or service id is passed on as a null map value.
 */
package com.priravik.priravik.feature.order_service

import app.analytics.Analytics
import com.priravik.priravik.struct.RoutePointResponse

/** Events of the service order form, forwarded to Analytics. */
class OrderServiceAnalytics(private val analytics: Analytics) {

    fun trackRoutePointChanged(index: Int, point: RoutePointResponse, serviceId: Int?) {
        analytics.logEvent(
            "order_service_point_changed",
            mapOf("index" to index, "address" to point.address, "service_id" to serviceId)
        )
    }
}
