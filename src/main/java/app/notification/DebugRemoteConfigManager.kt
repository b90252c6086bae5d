/*
 * Remote config reads prefer a value from the debug manager's config items, falling back to the
 * base RemoteConfigManager for both the cached and the suspending lookup.
 */
package app.notification

import com.priravik.tools.remoteconfig.RemoteConfigManager
import debug.DebugConfigItem
import app.debug.DebugManagerWrapper

class DebugRemoteConfigManager(
    isDebug: Boolean,
    private val debugManagerWrapper: DebugManagerWrapper
) : RemoteConfigManager(isDebug) {

    override fun getCachedString(key: String): String? {
        val configItem = findConfigItem(key)
        return configItem?.value ?: super.getCachedString(key)
    }

    override suspend fun getString(key: String): String? {
        val configItem = findConfigItem(key)
        return configItem?.value ?: super.getString(key)
    }

    private fun findConfigItem(key: String): DebugConfigItem? {
        // A null debug manager or item list yields null here, so the base lookup is used.
        return debugManagerWrapper.debugManager?.configItems?.find { it.key == key }
    }
}
