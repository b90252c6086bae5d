/*
 * Base class for the app's screens: it takes the injected services, gives each activity a
 * coroutine scope, and handles start-up, errors and layout. The scope is a SupervisorJob created
 * in onCreate and cancelled in onDestroy, on the main dispatcher, with a handler that sends
 * uncaught failures to handleError on the UI thread. The context is wrapped with the chosen
 * locale, and onCreate attaches the auth presenter, registers the activity with the application
 * and runs app initialisation for the first activity of the process. onStart and onStop switch
 * presenter visibility and the socket subscription. The layout helpers set the content view,
 * restarting the app if that fails.
 */
package com.priravik.priravik.feature.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import auth.AuthPresenter
import com.priravik.priravik.feature.core.BaseView
import cache.DataLoader
import app.images.PictureCache
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.priravik.base.R
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.api.ApiClient
import com.priravik.priravik.api.WebSocketService
import com.priravik.priravik.exceptions.RestartAppException
import com.priravik.priravik.feature.services.tracking.TrackingService
import com.priravik.priravik.feature.splash.SplashScreen
import com.priravik.priravik.struct.City
import com.priravik.priravik.struct.PushMessage
import app.debug.DebugManagerWrapper
import host.HostManager
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import app.location.LocationCenter
import logging.LoggedException
import app.cache.MemoryCache
import app.notification.LanguageHandler
import app.notification.NotificationCenter
import notification.NotificationUtils
import orders.NotificationsInteractor
import orders.PaymentDetailsBinding
import orders.SocketMessagesInteractor
import app.orders.SettingsInteractor
import preferences.Prefs
import process.ProcessHelper
import receivers.NetworkManager
import app.remotestring.RemoteStringManager
import app.storage.LocalDataSource
import utils.ViewUtils

abstract class BaseActivity : AppCompatActivity(), BaseView, PaymentDetailsBinding {

    @Inject
    lateinit var dataLoader: DataLoader

    @Inject
    lateinit var mNotificationCenter: NotificationCenter

    @Inject
    lateinit var mNewLocalDataSource: LocalDataSource

    @Inject
    lateinit var mNetworkManager: NetworkManager

    @Inject
    lateinit var mWebSocketService: WebSocketService

    @Inject
    lateinit var socketMessagesInteractor: SocketMessagesInteractor

    @Inject
    lateinit var notificationsInteractor: NotificationsInteractor

    @Inject
    lateinit var pictureCache: PictureCache

    @Inject
    lateinit var memoryCache: MemoryCache

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var hostManager: HostManager

    @Inject
    lateinit var mPrefs: Prefs

    @Inject
    lateinit var authPresenter: AuthPresenter

    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    @Inject
    lateinit var locationCenter: LocationCenter

    @Inject
    lateinit var debugManagerWrapper: DebugManagerWrapper

    /**
     * Parent of every coroutine launched in this activity's scope; it is only assigned in
     * onCreate, so reading coroutineContext earlier fails on the uninitialised lateinit.
     */
    private lateinit var job: Job
    /**
     * Guards onDestroy so that cancel is only called once onCreate has actually created job.
     */
    private var jobCreated = false

    @Inject
    lateinit var remoteStringManager: RemoteStringManager

    /**
     * Set to true during onCreate; subclasses may change it through setInitialized.
     */
    private var initialized = false

    /**
     * Rebuilt on every read from the activity job, the main dispatcher and a new handler, so
     * uncaught child failures reach handleException below; as the job is a SupervisorJob, one
     * failing child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main + ActivityExceptionHandler(this)

    /**
     * Called by the coroutine exception handler; the error is printed, then passed on the UI
     * thread to handleError through reportExceptionOnUi. Anything thrown along this path is
     * wrapped in a LoggedException tagged with the concrete class name and recorded in
     * Crashlytics; a failure to record is only printed.
     */
    private fun handleException(context: CoroutineContext, e: Throwable) {
        try {
            e.printStackTrace()

            if (e is CancellationException)
                throw e

            runOnUiThread {
                reportExceptionOnUi(this, e)
            }
        } catch (exception: Throwable) {
            val cause: Throwable = LoggedException(javaClass.name, exception)
            try {
                FirebaseCrashlytics.getInstance().recordException(cause)
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }
    }

    override fun getHostContext(): Context {
        return this
    }

    override fun onDismissed() {
    }

    /**
     * Acts only on RestartAppException and ignores other errors. Unless the tracking service is
     * running, it finishes every activity in the task and starts the package's launch intent as a
     * new task.
     */
    override fun handleError(e: Exception?) {
        if (e is RestartAppException) {
            if (!TrackingService.isRunning(applicationContext)) {
                val i = packageManager.getLaunchIntentForPackage(packageName)
                if (i != null) {
                    ActivityCompat.finishAffinity(this)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * True while the activity is neither finishing nor destroyed; applyNavBarDivider checks it
     * before touching the window.
     */
    override fun isLifecycleActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The wrapped context returned here is discarded; attachBaseContext is where the wrapped
        // context is installed.
        NotificationUtils.wrapContext(this, LanguageHandler.getInstance().getLocale())
        super.onCreate(savedInstanceState)

        // Injected fields are used right after super.onCreate, so injection must be complete by
        // then or the lateinit access throws.
        authPresenter.attach(this, this)

        // Subclasses opt out of app-wide registration by overriding shouldRegisterWithApp.
        if (shouldRegisterWithApp()) {
            PriravikApplication.registerActivity(this)
        }

        // A new scope job is made on each creation, and active and initialized are reset to true
        // each time.
        job = SupervisorJob()
        jobCreated = true
        active = true
        initialized = true

        // isFirstActivity lives in the companion and is shared by every activity in the process,
        // so only the first onCreate after the process starts calls initApp, and only when the
        // application context is a PriravikApplication.
        if (isFirstActivity) {
            isFirstActivity = false
            (applicationContext as? PriravikApplication)?.initApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the job cancels every coroutine launched in coroutineContext, so none of them
        // outlive the screen.
        if (jobCreated)
            job.cancel()
    }

    override fun onStart() {
        super.onStart()

        // Passes the active flag as the visibility value; setActive changes what is reported on
        // the next start.
        authPresenter.setVisible(active)
        // Paired with unsubscribe in onStop, so the subscription spans only the started period.
        socketMessagesInteractor.subscribe(this)
    }

    override fun onStop() {
        super.onStop()

        authPresenter.onStop()
        socketMessagesInteractor.unsubscribe(this)
    }

    /**
     * Returns false for every message by default; subclasses override it to handle messages.
     */
    override fun handleMessage(o: Any): Boolean {
        return false
    }

    open fun shouldRegisterWithApp(): Boolean {
        return true
    }

    open val isNavBarShadowEnabled: Boolean
        get() = true

    open fun isInitialized(): Boolean {
        return initialized
    }

    open fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * Turns off auth interaction, starts the splash screen in a fresh, cleared task with the
     * restart_application extra set to true, stops tracking, and kills the process last, after the
     * intent has been sent.
     */
    fun restartApplication() {
        authPresenter.setInteractive(false)
        val splashIntent = Intent(PriravikApplication.getAppContext(), SplashScreen::class.java)
        splashIntent.putExtra("restart_application", true)
        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        PriravikApplication.getAppContext().startActivity(splashIntent)
        TrackingService.stop(PriravikApplication.getAppContext())
        ProcessHelper.killProcess(PriravikApplication.getAppContext())
    }

    /**
     * Does nothing below API 27, in multi-window mode, or when the activity is finishing or
     * destroyed; the catch swallows every throwable, so styling problems never reach the caller.
     */
    protected fun applyNavBarDivider() {
        try {
            if (isLifecycleActive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !isInMultiWindowMode) {
                // From API 28 the window has a native divider: BlackDivider when the shadow is
                // enabled, otherwise the current nav bar colour, falling back to transparent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val window = window
                    if (null != window) {
                        val divColor = if (isNavBarShadowEnabled) ContextCompat.getColor(this, R.color.BlackDivider) else this.window?.navigationBarColor ?: Color.TRANSPARENT
                        window.setNavigationBarDividerColor(divColor)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    val root = findViewById<View>(android.R.id.content)
                    var vNavBarShadow = root?.findViewById<View>(R.id.vNavBarShadow)
                    if (isNavBarShadowEnabled) {
                        if (null == vNavBarShadow) {
                            vNavBarShadow = LayoutInflater.from(this).inflate(R.layout.view_nav_bar_shadow, root as? ViewGroup, false)
                            (root as? ViewGroup)?.addView(vNavBarShadow)
                            (vNavBarShadow?.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
                            vNavBarShadow?.requestLayout()
                        }
                        // The shadow gets a visible colour only when the window is laid out with
                        // FLAG_LAYOUT_NO_LIMITS; otherwise it is made transparent while still
                        // shown.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
                            ViewUtils.setShadowColor(vNavBarShadow, NotificationUtils.getNavBarShadowColor(this))
                        } else {
                            ViewUtils.setShadowColor(vNavBarShadow, Color.TRANSPARENT)
                        }
                        ViewUtils.show(vNavBarShadow)
                    } else {
                        ViewUtils.hide(vNavBarShadow)
                    }
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Affects only the visibility value passed to authPresenter on the next onStart; onCreate
     * resets it to true.
     */
    open fun setActive(active: Boolean) {
        this.active = active
    }

    private var active = true

    /** The push message waiting to be handled on this screen. */
    var pushMessage: PushMessage? = null

    /** The snackbar currently showing a custom push. */
    var customSnackAlert: Snackbar? = null

    fun getNewLocalDataSource(): LocalDataSource = mNewLocalDataSource

    /** Called when a location-settings problem cannot be resolved by the user. */
    open fun onResolutionUnavailable() {}

    /** Called after a custom push has been shown and removed; screens showing pushes react here. */
    open fun removeCurrentPush() {}

    override fun onLinkMessage(message: String, link: String): Boolean {
        return false
    }

    override fun onAction(action: String, args: Uri?) {}
    override fun onCitySelected(city: City, flag: Boolean) {}
    /**
     * Returns false if setContentView throws. On the first failure in the process this finishes
     * the task's activities and restarts the app; when a restart is already pending it only
     * finishes this screen. The nav bar divider is applied only after a successful layout.
     */
    open fun setLayoutSafely(layoutResId: Int): Boolean {
        var result = true
        try {
            setContentView(layoutResId)
        } catch (t: Throwable) {
            t.printStackTrace()
            // Restart the application once; if a restart is already pending, just close the screen
            if (PriravikApplication.isRestartPending()) {
                this.finish()
            } else {
                PriravikApplication.setRestartPending(true)
                ActivityCompat.finishAffinity(this)
                restartApplication()
            }
            result = false
        }
        if (result) {
            applyNavBarDivider()
        }
        return result
    }

    /**
     * Same flow as setLayoutSafely, for a view that is already built.
     */
    open fun setLayoutViewSafely(layoutView: View): Boolean {
        var result = true
        try {
            setContentView(layoutView)
        } catch (t: Throwable) {
            t.printStackTrace()
            // Restart the application once; if a restart is already pending, just close the screen
            if (PriravikApplication.isRestartPending()) {
                this.finish()
            } else {
                PriravikApplication.setRestartPending(true)
                ActivityCompat.finishAffinity(this)
                restartApplication()
            }
            result = false
        }
        if (result) {
            applyNavBarDivider()
        }
        return result
    }

    /**
     * Installs the locale-wrapped context before any resources load, so strings and layouts follow
     * the locale from LanguageHandler.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(NotificationUtils.wrapContext(newBase, LanguageHandler.getInstance().getLocale()))
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so it fills that slot in the context,
     * and forwards each failure to its owning activity.
     */
    private class ActivityExceptionHandler(private val activity: BaseActivity) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.handleException(context, exception)
        }
    }

    companion object {
        private const val RESOLUTION_REQUEST_CODE = 9001

        /**
         * Gives callers the single value, 9001, to use both when starting and when matching a
         * resolution request.
         */
        fun resolutionRequestCode(): Int = RESOLUTION_REQUEST_CODE

        private var isFirstActivity = true //Флаг того, что это первая инициализация Activity после создания нового приложения
        /**
         * runCatching drops anything that handleError throws; a throwable that is not an Exception
         * reaches handleError as null.
         */
        private fun reportExceptionOnUi(activity: BaseActivity, throwable: Throwable) {
            runCatching {
                activity.handleError(throwable as? Exception)
            }
        }
    }
}
