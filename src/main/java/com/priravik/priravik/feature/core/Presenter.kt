/*
 * Binds a presenter to its view and a coroutine scope through attach, which must run before
 * getString, withView or launchWithView, because ref and scope are lateinit. withView switches to
 * the main dispatcher and runs a block only while the view's lifecycle is active. The job tracking
 * methods all report the single job field unless a subclass overrides them.
 */
package com.priravik.priravik.feature.core

import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import y9.ViewReference
import y9.asReference
import java.util.concurrent.CancellationException

abstract class Presenter<V : BaseView> {

    protected lateinit var ref: ViewReference<V>
    protected lateinit var scope: CoroutineScope

    // Starts out already completed, so no work counts as running until a new job is set
    protected var job: Job = Job().apply { complete() }

    open fun currentJob(): Job = job

    suspend fun getString(@StringRes resId: Int): String {
        try {
            val view = ref.get()
            // This gives an empty string when the view is inactive or has no host context, and the
            // catch also returns empty on any throw, including when ref was never set.
            return view.takeIf {
                it.isLifecycleActive()
            }?.getHostContext()?.getString(resId).orEmpty()
        } catch (t: Throwable) {
            return ""
        }
    }

    open fun <V : BaseView> getJobFor(view: V?, any: Any?): Job = job

    open fun attach(view: V, scope: CoroutineScope) {
        this.ref = view.asReference()
        this.scope = scope
    }

    open fun isJobCompleted(): Boolean {
        return this.job.isCompleted
    }

    suspend fun withView(scope: CoroutineScope, block: (suspend (V) -> Unit)) {
        withContext(Dispatchers.Main) {
            val view = ref.get()
            if (!view.isLifecycleActive()) {
                // Throwing cancellation instead of silently skipping the block makes a coroutine
                // from launchWithView end as cancelled, and cancellation is not passed to
                // exception handlers.
                throw CancellationException()
            }
            block(view)
        }
    }

    fun launchWithView(scope: CoroutineScope, block: (suspend (V) -> Unit)): Unit {
        // This runs in the scope that is passed in, not the one stored by attach.
        scope.launch { withView(this, block) }
    }
}
