package app.config

import com.priravik.tools.remoteconfig.RemoteConfigManager

/** Feature flags read from the remote config. */
class RemoteFeatureFlags(private val remoteConfigManager: RemoteConfigManager)
