/*
 * Records which hints were shown as one boolean per type in the "onboarding" preferences, read and
 * written on Dispatchers.IO.
 */
package app.orders

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Onboarding hints are shown once per type; which types were shown is kept in preferences.
 */
class OnboardingInteractor(private val context: Context) {

    /**
     * True the first time it is asked for type, false afterwards.
     */
    suspend fun check(type: String): Boolean = withContext(Dispatchers.IO) {
        val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        if (prefs.getBoolean(type, false)) {
            false
        } else {
            // The flag is set before answering true, so later calls for the type return false.
            // apply writes to disk in the background.
            prefs.edit().putBoolean(type, true).apply()
            true
        }
    }
}
