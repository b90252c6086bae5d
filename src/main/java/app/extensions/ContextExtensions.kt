/*
 * Opens a url in whatever app handles a view intent, reporting success as a Boolean.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the url in a viewer app. Returns false when nothing could open it.
 */
fun openUrl(context: Context, url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Non-activity contexts need this flag to start an activity.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
