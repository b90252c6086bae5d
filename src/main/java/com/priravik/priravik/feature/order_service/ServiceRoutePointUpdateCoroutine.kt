/*
 * Suspend lambda for a point taken from the service's own points. It clears the route view slot at
 * the index and stores the service point in the route view model.
 */
package com.priravik.priravik.feature.order_service

import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.ServiceRoutePoint
import kotlinx.coroutines.CoroutineScope

class ServiceRoutePointUpdateCoroutine(
    private val fragment: OrderServiceFragment,
    private val index: Int,
    private val point: ServiceRoutePoint,
    private val response: RoutePointResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.routePointsView.clearPoint(index)
        fragment.routePointsViewModel.setServiceRoutePoint(index, point)
        // The order view model still receives the plain response for the same index, so the order
        // and the route view model stay aligned.
        fragment.viewModel.updateRoutePoint(index, response, false)
        fragment.analytics.trackRoutePointChanged(index, response, fragment.viewModel.currentOrder.serviceId)
    }
}
