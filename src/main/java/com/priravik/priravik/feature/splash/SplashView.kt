/*
 * Declares what a splash screen offers to drive its launch flow; the custom splash is loaded
 * through a callback that can receive null.
 */
package com.priravik.priravik.feature.splash

import android.content.Intent
import android.graphics.Bitmap
import com.android.installreferrer.api.ReferrerDetails
import com.priravik.priravik.struct.CustomSplashSettings

interface SplashView {
    fun getSplashDuration(): Int
    fun isLaunchReady(): Boolean
    fun consumeIntent(intent: Intent?): Boolean
    fun loadCustomSplash(completion: (Pair<Bitmap, CustomSplashSettings>?) -> Unit)
    fun showSplash()
    /**
     * The defaults of -1 and null let callers call it without a referrer result.
     */
    fun handleInstallReferrer(responseCode: Int = -1, details: ReferrerDetails? = null)
    fun isSplashFinished(): Boolean
    fun runSuspendStep(done: suspend () -> Unit)
}
