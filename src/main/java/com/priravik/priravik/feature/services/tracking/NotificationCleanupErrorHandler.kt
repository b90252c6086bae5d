/*
 * Handles an uncaught coroutine failure by removing notifications 2 and 9 from the service. It
 * then hands the tracker's current statuses to onStatusesLoaded.
 */
package com.priravik.priravik.feature.services.tracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class NotificationCleanupErrorHandler(
    private val service: TrackingService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.notifications.remove(2)
        service.notifications.remove(9)
        // update statuses here
        service.onStatusesLoaded(service.tripTracker().statuses)
    }
}
