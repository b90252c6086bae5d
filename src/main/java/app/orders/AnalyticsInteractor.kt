/*
 * Turns entry events into named Analytics events with small parameter maps.
 */
package app.orders

import android.content.Intent
import app.analytics.Analytics

/** Reports how the app was entered, forwarded to Analytics. */
class AnalyticsInteractor(private val analytics: Analytics) {

    fun track(intent: Intent?, isSplash: Boolean) {
        // A missing intent logs a null action and data rather than skipping the event.
        analytics.logEvent(
            "app_link_opened",
            mapOf("action" to intent?.action, "data" to intent?.dataString, "splash" to isSplash)
        )
    }

    fun trackSplashShown() {
        analytics.logEvent("splash_shown")
    }

    /**
     * Logs the referrer lookup's result code together with the referrer, which may be null.
     */
    fun trackInstallReferrer(responseCode: Int, referrer: String?) {
        analytics.logEvent("install_referrer", mapOf("code" to responseCode, "referrer" to referrer))
    }
}
