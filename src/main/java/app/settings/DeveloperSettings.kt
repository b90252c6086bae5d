/*
 * One process-wide instance, from getInstance. The flag is volatile, so a change made on one
 * thread is seen by reads on other threads.
 */
package app.settings

/** Process-wide developer switches. */
class DeveloperSettings private constructor() {

    @Volatile
    var debugEnabled: Boolean = false

    fun isDebugEnabled(): Boolean = debugEnabled

    companion object {
        private val instance = DeveloperSettings()

        @JvmStatic
        fun getInstance(): DeveloperSettings = instance
    }
}
