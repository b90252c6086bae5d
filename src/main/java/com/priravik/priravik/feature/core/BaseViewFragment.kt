/*
 * Base fragment that gives its view a coroutine scope, sends coroutine failures to handleError,
 * and holds work back until the fragment is started. The SupervisorJob is created in onCreate,
 * replaced in onDestroyView so coroutines bound to an old view end with it, and cancelled in
 * onDestroy. runWhenStarted runs a task at once when started and queues it otherwise. onStart
 * drains the queue into coroutines, each of which runs its task only if the fragment is still
 * active and started. onDestroyView throws away queued tasks.
 */
package com.priravik.priravik.feature.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import auth.AuthPresenter
import com.priravik.priravik.feature.core.BaseView
import app.images.PictureCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.priravik.priravik.api.WebSocketService
import com.priravik.priravik.exceptions.RestartAppException
import com.priravik.priravik.feature.services.tracking.TrackingService
import com.priravik.priravik.struct.City
import app.debug.DebugManagerWrapper
import java.util.Vector
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.location.LocationCenter
import logging.LoggedException
import receivers.NetworkManager
import app.remotestring.RemoteStringManager

open class BaseViewFragment : HiltFragment(), BaseView {

    private lateinit var job: Job
    private var jobCreated = false
    /**
     * Set in onStart and cleared in onStop; runWhenStarted and the queued coroutines check it.
     */
    private var started = false
    private var stopped = true

    @Inject
    protected lateinit var webSocketService: WebSocketService

    @Inject
    protected lateinit var networkManager: NetworkManager

    @Inject
    protected lateinit var pictureCache: PictureCache

    @Inject
    protected lateinit var authPresenter: AuthPresenter

    @Inject
    protected lateinit var locationCenter: LocationCenter

    @Inject
    lateinit var remoteStringManager: RemoteStringManager

    @Inject
    protected lateinit var debugManagerWrapper: DebugManagerWrapper

    /**
     * Vector synchronises add and clear, so tasks can be queued from several threads.
     */
    private val delayedTasks = Vector<Runnable>()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + FragmentExceptionHandler(this)

    /**
     * Same handling as the activity's version, except that handleError is called directly instead
     * of being posted to the UI thread.
     */
    private fun handleException(context: CoroutineContext, e: Throwable) {
        try {
            e.printStackTrace()

            if (e is CancellationException)
                throw e

            handleError(e as? Exception)
        } catch (exception: Throwable) {
            val cause: Throwable = LoggedException(javaClass.name, exception)
            try {
                FirebaseCrashlytics.getInstance().recordException(cause)
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Restarts through the host activity; when the fragment is detached, the safe calls yield no
     * launch intent and no restart is started.
     */
    override fun handleError(e: Exception?) {
        if (e is RestartAppException) {
            if (!TrackingService.isRunning(activity)) {
                val intent = activity?.packageManager?.getLaunchIntentForPackage(activity?.packageName
                        ?: "")
                if (intent != null) {
                    activity?.let { ActivityCompat.finishAffinity(it) }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * True only while attached to a non-finishing activity, added and not being removed; queued
     * tasks check this again just before running.
     */
    override fun isLifecycleActive(): Boolean {
        return if (null != activity && activity?.isFinishing == false && isAdded && !isRemoving) {
            true
        } else {
            false
        }
    }

    override fun onLinkMessage(message: String, link: String): Boolean {
        return false
    }

    override fun onAction(action: String, args: Uri?) {}

    protected fun isStarted(): Boolean {
        return started
    }

    override fun getHostContext(): Context? {
        return context
    }

    override fun onDismissed() {}
    override fun onCitySelected(city: City, flag: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        job = SupervisorJob()
        jobCreated = true

        authPresenter.attach(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (jobCreated)
            job.cancel()
    }

    /**
     * Cancels coroutines tied to the old view and installs a new job, so the scope still works if
     * a new view is created; pending tasks are dropped along with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (jobCreated) {
            job.cancel()
            job = SupervisorJob()
        }
        delayedTasks.clear()
    }

    override fun onStart() {
        super.onStart()
        started = true
        stopped = false
        authPresenter.setVisible()

        // Each task leaves the queue before launch and runs inside a main-dispatcher coroutine
        // that starts later. The check inside therefore sees the state at run time, and a stop or
        // view teardown in between skips the task.
        val iterator = delayedTasks.listIterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            iterator.remove()

            launch(coroutineContext) {
                if (isLifecycleActive() && isStarted()) {
                    task.run()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
        stopped = true
        authPresenter.onStop()
    }

    /**
     * Runs synchronously on the caller's thread when started; otherwise the task waits for the
     * next onStart and is lost if the view is destroyed first.
     */
    open fun runWhenStarted(task: Runnable) {
        if (started) {
            task.run()
        } else {
            delayedTasks.add(task)
        }
    }

    /**
     * Fills the CoroutineExceptionHandler slot in the context and forwards each failure to the
     * owning fragment.
     */
    private class FragmentExceptionHandler(private val fragment: BaseViewFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            fragment.handleException(context, exception)
        }
    }
}
