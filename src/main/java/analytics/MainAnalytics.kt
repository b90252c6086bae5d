/*
 * Keeps the shared Analytics for the main screen and declares no events.
 */
package analytics

import app.analytics.Analytics

class MainAnalytics(private val analytics: Analytics)
