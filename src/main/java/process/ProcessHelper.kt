/*
 * Kills the app's own process by its pid; nothing after the call runs.
 */
package process

import android.content.Context
import android.os.Process

object ProcessHelper {
    /** Ends the app's own process. */
    @JvmStatic
    fun killProcess(context: Context) {
        Process.killProcess(Process.myPid())
    }
}
