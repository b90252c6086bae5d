/*
 * Also false on threads without a Looper, where myLooper is null.
 */
package utils

import android.os.Looper

object ThreadHelper {

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
