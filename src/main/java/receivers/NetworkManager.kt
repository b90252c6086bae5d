/*
 * Reports connectivity from the active network's capabilities. It returns false when the service,
 * the active network or its capabilities are missing.
 */
package receivers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/** Tells whether the device has a network connection. */
class NetworkManager @Inject constructor(private val context: Context) {

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // INTERNET means the network is set up for internet access, not that access was verified.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
