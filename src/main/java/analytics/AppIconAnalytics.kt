/*
 * Logs one app_icon_changed event per icon change, with the icon's key, or "default" when no icon
 * is passed.
 */
package analytics

import app.analytics.Analytics
import com.priravik.priravik.feature.preferences.AppIcon

/**
 * App icon changes, forwarded to Analytics. No icon means the default one.
 */
class AppIconAnalytics(private val analytics: Analytics) {

    fun trackIconChange(icon: AppIcon? = null) {
        analytics.logEvent("app_icon_changed", mapOf("icon" to (icon?.key ?: "default")))
    }
}
