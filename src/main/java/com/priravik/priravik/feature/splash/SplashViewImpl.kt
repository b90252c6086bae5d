/*
 * Runs the launch step of the splash screen and then opens the next screen. runSuspendStep has to
 * come first: it calls hello once and stores the answer in the settings deferred, then sets
 * launchReady. Until then consumeIntent refuses to navigate, and loadCustomSplash waits on that
 * deferred. The coroutines run on the main dispatcher, and consumeIntent picks the main or the
 * login screen from the sign-in state at the moment it is called.
 */
package com.priravik.priravik.feature.splash

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.images.PictureCache
import app.listeners.OrderIdListener
import app.location.FirstLocationReceiver
import app.location.LocationCenter
import app.orders.AnalyticsInteractor
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.TripsInteractor
import app.wear.WearManager
import com.android.installreferrer.api.ReferrerDetails
import com.priravik.priravik.feature.login.LoginActivity
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.struct.CustomSplashSettings
import com.priravik.tools.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import settings.SettingsResponse

class SplashViewImpl(
    private val context: Context,
    private val authInteractor: AuthInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val navigateInteractor: NavigateInteractor,
    private val tripsInteractor: TripsInteractor,
    private val pictureCache: PictureCache,
    private val locationCenter: LocationCenter,
    private val firstLocationReceiver: FirstLocationReceiver,
    private val remoteConfigManager: RemoteConfigManager,
    private val wearManager: WearManager
) : SplashView {

    /**
     * SupervisorJob means a child coroutine that fails does not cancel its siblings in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Becomes true only after prepareLaunch returns inside runSuspendStep. consumeIntent checks it
     * before navigating.
     */
    private var launchReady = false
    /**
     * Becomes true only after consumeIntent has started the next activity.
     */
    private var splashFinished = false
    /**
     * Completed once by prepareLaunch, and holds null when hello failed. loadCustomSplash awaits
     * it, so a call made before the launch step suspends until the step finishes instead of seeing
     * missing settings.
     */
    private val settings = CompletableDeferred<SettingsResponse?>()

    override fun getSplashDuration(): Int = SPLASH_DURATION_MS

    override fun isLaunchReady(): Boolean = launchReady

    /**
     * Opens the next screen once the launch is prepared: the main screen for a signed-in user,
     * the login screen otherwise. The launch intent's data and extras go along.
     */
    override fun consumeIntent(intent: Intent?): Boolean {
        // Before the launch step is done, nothing is started and false is returned, so the caller
        // can offer the same intent again later.
        if (!launchReady) return false
        val target = if (authInteractor.isSignedIn()) MainActivityV2::class.java else LoginActivity::class.java
        // A non-Activity context may only start an activity with FLAG_ACTIVITY_NEW_TASK, and
        // context here is not known to be an Activity.
        val next = Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The launch intent's data and extras are copied onto the new intent, so a link or payload
        // that opened the app reaches the next screen.
        intent?.data?.let { next.data = it }
        intent?.extras?.let { next.putExtras(it) }
        context.startActivity(next)
        splashFinished = true
        return true
    }

    /**
     * The custom splash of the server settings that the launch preparation loads: completes with its picture once
     * the picture cache holds it, or with null when the settings name none.
     */
    override fun loadCustomSplash(completion: (Pair<Bitmap, CustomSplashSettings>?) -> Unit) {
        scope.launch {
            val splash = settings.await()?.customSplash
            // Completes with null when hello failed, when there is no custom splash, or when the
            // splash has no url.
            val url = splash?.url ?: return@launch completion(null)
            // A picture already in the cache completes at once, and no listener is added.
            pictureCache.getBitmap(url)?.let { return@launch completion(Pair(it, splash)) }
            // The listener ignores other keys and removes itself on the first matching key, so
            // completion runs once. If the cache still has no bitmap at that point, completion
            // gets null.
            pictureCache.addListener(object : OrderIdListener {
                override fun onItemAdded(key: String) {
                    if (key != url) return
                    pictureCache.removeListener(this)
                    completion(pictureCache.getBitmap(url)?.let { Pair(it, splash) })
                }
            })
            // The load starts only after the listener is registered, so the added picture cannot
            // be reported before anyone is listening.
            pictureCache.load(url)
        }
    }

    override fun showSplash() {
        analyticsInteractor.trackSplashShown()
    }

    override fun handleInstallReferrer(responseCode: Int, details: ReferrerDetails?) {
        analyticsInteractor.trackInstallReferrer(responseCode, details?.installReferrer)
    }

    override fun isSplashFinished(): Boolean = splashFinished

    /** Prepares the launch, then runs done; isLaunchReady turns true in between. */
    override fun runSuspendStep(done: suspend () -> Unit) {
        scope.launch {
            prepareLaunch()
            // The flag is set before done runs, so consumeIntent called from done already sees the
            // launch as ready.
            launchReady = true
            done()
        }
    }

    /** Hello and the server settings; without the server the app starts with the sign-in state it keeps. */
    private suspend fun prepareLaunch() {
        // runCatching turns any failure of hello into null settings, which lets waiters continue.
        // complete only takes effect the first time, so a second launch step keeps the first
        // settings.
        settings.complete(runCatching { authInteractor.hello() }.getOrNull())
    }

    companion object {
        /**
         * 1500 ms, which is 1.5 seconds.
         */
        private const val SPLASH_DURATION_MS = 1500
    }
}
