/*
 * Writes each event to Logcat at info level under the tag Analytics. Parameters are appended only
 * when the map is not empty.
 */
package app.analytics

import android.util.Log

/**
 * Stand-in for the outside analytics service: every analytics class of the app forwards its events
 * here, and this only writes them to the log.
 */
class Analytics {

    fun logEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        Log.i("Analytics", if (params.isEmpty()) event else "$event $params")
    }
}
