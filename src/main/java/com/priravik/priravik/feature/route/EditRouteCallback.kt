package com.priravik.priravik.feature.route

import com.priravik.priravik.struct.RoutePointResponse

/** A route editor that is told when a point of the route changes elsewhere. */
interface EditRouteCallback {
    fun updatePoint(index: Int, point: RoutePointResponse)
}
