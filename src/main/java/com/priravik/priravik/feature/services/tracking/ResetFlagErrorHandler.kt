/*
 * Handles an uncaught coroutine failure by setting the service's running flag to false. The
 * exception itself is neither logged nor rethrown.
 */
package com.priravik.priravik.feature.services.tracking

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ResetFlagErrorHandler(
    private val service: TrackingService
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.runningFlag().set(false)
    }
}
