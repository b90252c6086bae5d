/*
 * Makes a ViewModel usable as a CoroutineScope whose context is viewModelScope's plus an error
 * handler. Coroutines launched on it are therefore cancelled with the ViewModel. Their uncaught
 * failures go to reportError, which logs them and records them in Crashlytics.
 */
package com.priravik.priravik.feature.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class ViewModelCoroutineScope : ViewModel(), CoroutineScope {

    class CoroutineErrorHandler(
        private val viewModel: ViewModelCoroutineScope
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation marks a normal stop, so it is not reported.
            if (exception !is CancellationException) {
                viewModel.reportError(exception)
            }
        }
    }

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(this)

    open fun reportError(throwable: Throwable) {
        Logger.error(throwable)
        try {
            // Any failure from Crashlytics is swallowed, so reporting an error never throws a new
            // one.
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (t: Throwable) {
            // do nothing
        }
    }

    /**
     * The getter builds the context on every access, but the handler is always the same instance.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + exceptionHandler
}
