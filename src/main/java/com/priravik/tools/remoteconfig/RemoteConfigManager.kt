package com.priravik.tools.remoteconfig

import java.util.concurrent.ConcurrentHashMap

/** Remote config values by key, as the server last sent them. */
open class RemoteConfigManager(protected val isDebug: Boolean) {

    private val values = ConcurrentHashMap<String, String>()

    open fun getCachedString(key: String): String? = values[key]

    open suspend fun getString(key: String): String? = values[key]
}
