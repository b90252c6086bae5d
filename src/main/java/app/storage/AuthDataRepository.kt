/*
 * Stores the sign-in state as one JSON string. AuthInteractorImpl and SessionInteractorImpl read
 * and write it through authData.
 */
package app.storage

import android.content.Context
import com.google.gson.Gson
import com.priravik.priravik.struct.LoginFlags
import com.priravik.priravik.struct.User

/** What the server gave the signed-in account, and the account. */
data class AuthData(val flags: LoginFlags? = null, val user: User? = null)

/**
 * Keeps the signed-in account's data in the "auth_data" preferences, as JSON.
 */
class AuthDataRepository(context: Context) {

    private val prefs = context.getSharedPreferences("auth_data", Context.MODE_PRIVATE)
    /**
     * If the stored JSON fails to parse, the authData getter returns null, so the app then counts
     * as signed out.
     */
    private val gson = Gson()

    /** Read from the preferences each time, so every instance sees the same sign-in state. */
    var authData: AuthData?
        get() = runCatching { prefs.getString(KEY, null)?.let { gson.fromJson(it, AuthData::class.java) } }.getOrNull()
        set(value) {
            // Null stores a null string, which SharedPreferences treats as removing the key. apply
            // saves in the background, while the in-memory value changes at once.
            prefs.edit().putString(KEY, value?.let { gson.toJson(it) }).apply()
        }

    private companion object {
        const val KEY = "auth_data"
    }
}
