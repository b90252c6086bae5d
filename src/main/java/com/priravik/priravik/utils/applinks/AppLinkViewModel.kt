/*
 * Passes an incoming link intent, and whether it goes to the splash screen, on to the analytics
 * interactor.
 */
package com.priravik.priravik.utils.applinks

import android.content.Intent
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import app.orders.AnalyticsInteractor

class AppLinkViewModel(
    private val analyticsInteractor: AnalyticsInteractor,
) : ViewModelCoroutineScope() {

    fun trackIntent(intent: Intent?, isSplash: Boolean) {
        analyticsInteractor.track(intent, isSplash)
    }
}
