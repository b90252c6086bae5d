/*
 * Waits out the rest of the splash time, then on the main thread either runs the exit action or
 * defers it.
 */
package com.priravik.priravik.feature.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exitSplashDelayCoroutine(screen: SplashScreen, totalMs: Long, elapsedMs: Long, onExit: () -> Unit) {
    // With totalMs 2000 and elapsedMs 1500 this waits 500 ms; a zero or negative remainder returns
    // at once.
    kotlinx.coroutines.delay(totalMs - elapsedMs)
    withContext(Dispatchers.Main) {
        if (!screen.isResumedState()) return@withContext
        // While paused, the action is stored in pendingAction instead of running now.
        if (screen.isPaused) screen.pendingAction = onExit else onExit()
    }
}
