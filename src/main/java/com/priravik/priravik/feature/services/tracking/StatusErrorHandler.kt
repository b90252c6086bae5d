/*
 * Handles an uncaught coroutine failure by removing notification 4 from the service. It then calls
 * onStatusesLoaded with the tracker's current statuses, which may be null.
 */
package com.priravik.priravik.feature.services.tracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class StatusErrorHandler(
    private val service: TrackingService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.notifications.remove(4)
        // update statuses here
        service.onStatusesLoaded(service.tripTracker().statuses)
    }
}
