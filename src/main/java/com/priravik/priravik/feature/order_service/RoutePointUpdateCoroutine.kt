/*
 * Suspend lambda that applies one new route point at a given index to the route view, the route
 * view model and the order view model. It then passes the point to an open route editor and
 * reports the change to analytics.
 */
package com.priravik.priravik.feature.order_service

import com.priravik.priravik.feature.route.EditRouteCallback
import com.priravik.priravik.struct.RoutePointResponse
import kotlinx.coroutines.CoroutineScope

class RoutePointUpdateCoroutine(
    private val fragment: OrderServiceFragment,
    private val index: Int,
    private val response: RoutePointResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        fragment.routePointsView.setPoint(index, response)
        fragment.routePointsViewModel.setRoutePoint(index, response)
        fragment.viewModel
            .updateRoutePoint(index, response, false)
        // Pass the new point on to the route editor, if it is open
        val fragmentByTag = fragment.getChildFragmentManager().findFragmentByTag("edit_route")
        // findFragmentByTag returns null when no child is attached under "edit_route", and a
        // fragment under that tag that is not an EditRouteCallback is skipped.
        if (fragmentByTag != null) {
            if (fragmentByTag is EditRouteCallback) {
                fragmentByTag.updatePoint(index, response)
            }
        }
        // The service id is read from the current order after the update above has run.
        fragment.analytics.trackRoutePointChanged(index, response, fragment.viewModel.currentOrder.serviceId)
    }
}
