/*
 * Reads the settings that AuthInteractorImpl.hello cached. Returns null before that, or when the
 * entry holds another type.
 */
package app.orders

import app.cache.MemoryCache
import settings.SettingsResponse

/**
 * The server settings the app keeps in memory under "Settings".
 */
class SettingsInteractor(private val memoryCache: MemoryCache) {

    fun getSettings(): SettingsResponse? = memoryCache["Settings"] as? SettingsResponse
}
