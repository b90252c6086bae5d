/*
 * Writes errors to logcat under one tag, with the throwable's message and stack trace.
 */
package logging

import android.util.Log

/**
 * The app's log; errors go to logcat.
 */
object Logger {

    private const val TAG = "Priravik"

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
