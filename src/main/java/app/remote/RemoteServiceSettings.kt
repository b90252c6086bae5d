/*
 * Gives the server base URL: the `server_url` default preference when it is set, otherwise the
 * app's server_url string resource. No value is held here, so a changed preference applies from
 * the next read.
 */
package app.remote

import android.content.Context
import android.preference.PreferenceManager
import com.priravik.base.R

/** Settings of the server's services: the base URL, read at each request from the default preferences' `server_url`. */
@Suppress("DEPRECATION")
class RemoteServiceSettings(private val context: Context) {

    val baseUrl: String
        get() = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_SERVER_URL, null) ?: context.getString(R.string.server_url)

    companion object {
        const val KEY_SERVER_URL = "server_url"
    }
}
