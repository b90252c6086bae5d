/*
 * Keeps the process-wide application instance and state flags in the companion. The constructor
 * publishes the instance, onCreate restores the saved locale, and initApp marks the app
 * initialized. registerActivity records the class name of the latest activity passed to it. The
 * JvmStatic accessors let Java callers reach these without going through the companion.
 */
package com.priravik.priravik

import android.app.Activity
import android.app.Application
import android.content.Context
import app.analytics.Analytics
import app.debug.DebugManagerWrapper
import app.notification.LanguageHandler
import app.notification.NotificationCenter
import app.orders.SessionInteractor
import app.storage.Storage
import com.priravik.priravik.feature.preferences.Preferences
import com.priravik.tools.remoteconfig.RemoteConfigManager

/**
 * The application: its fields are set by the component (ApplicationFieldInjector) before onCreate.
 */
open class PriravikApplication : Application() {

    lateinit var storage: Storage
    lateinit var preferences: Preferences
    lateinit var analytics: Analytics
    lateinit var session: SessionInteractor
    lateinit var debugManagerWrapper: DebugManagerWrapper
    lateinit var notificationCenter: NotificationCenter
    lateinit var remoteConfig: RemoteConfigManager

    init {
        // Set at construction, so the component can reach the application while it injects it.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // Reapplies the saved locale to this application on every process start.
        LanguageHandler.getInstance().restoreSavedLocale(this)
    }

    /** Run once, by the first activity created in the process. */
    open fun initApp() {
        // An override must call super, or isInitialized stays false.
        initialized = true
    }

    companion object {
        private var instance: PriravikApplication? = null

        /**
         * Volatile, so a flag written on one thread is seen on the others.
         */
        @Volatile
        private var initialized = false

        @Volatile
        private var restartPending = false

        private var lastActivityName: String? = null

        @JvmStatic
        fun instance(): PriravikApplication = instance!!

        @JvmStatic
        fun getAppContext(): Context = instance().applicationContext

        @JvmStatic
        fun isInitialized(): Boolean = initialized

        @JvmStatic
        fun isRestartPending(): Boolean = restartPending

        @JvmStatic
        fun setRestartPending(pending: Boolean) {
            restartPending = pending
        }

        /** Records the activity as the last one created. */
        @JvmStatic
        fun registerActivity(activity: Activity) {
            // Keeps only the latest name. After two activities register, only the second one's
            // localClassName remains.
            lastActivityName = activity.localClassName
        }

        @JvmStatic
        fun lastActivityName(): String? = lastActivityName
    }
}
