package app.storage

import android.content.Context
import com.google.gson.Gson
import com.priravik.priravik.struct.LoginFlags

/** What the server gave the signed-in account. */
data class AuthData(val flags: LoginFlags? = null)

/**
 * Keeps the signed-in account's data in the "auth_data" preferences, as JSON.
 */
class AuthDataRepository(context: Context) {

    private val prefs = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE)
    private val gson = Gson()

    var authData: AuthData? = runCatching {
        prefs.getString(KEY, null)?.let { gson.fromJson(it, AuthData::class.java) }
    }.getOrNull()
        set(value) {
            field = value
            prefs.edit().putString(KEY, value?.let { gson.toJson(it) }).apply()
        }

    private companion object {
        const val KEY = "auth_data"
    }
}
