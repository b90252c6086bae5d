/*
 * Checks whether the caller runs on the main thread and whether the active network is connected;
 * no connectivity manager means no network.
 */
package app.notification

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

object ThreadUtils {

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
