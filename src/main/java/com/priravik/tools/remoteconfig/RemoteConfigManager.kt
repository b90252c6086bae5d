/*
 * Both getters read the same preferences file and return null for a missing key; subclasses may
 * override them.
 */
package com.priravik.tools.remoteconfig

import android.content.Context
import com.priravik.priravik.PriravikApplication

/**
 * Remote config values by key, as the remote config service last delivered them: the service keeps them in the
 * app's "remote_config" preferences.
 */
open class RemoteConfigManager(protected val isDebug: Boolean) {

    private val values
        get() = PriravikApplication.getAppContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    open fun getCachedString(key: String): String? = values.getString(key, null)

    open suspend fun getString(key: String): String? = values.getString(key, null)
}
