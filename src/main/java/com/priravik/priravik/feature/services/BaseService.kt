package com.priravik.priravik.feature.services

import android.app.Service
import com.priravik.priravik.feature.services.tracking.TrackingService
import com.priravik.priravik.feature.services.tracking.TrackingServiceInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's own services (Hilt style): its fields are set by the service component
 * before onCreate goes on.
 */
abstract class BaseService : Service(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ServiceComponentManager(this) }

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    private fun inject() {
        when (this) {
            is PlaySoundService -> (generatedComponent() as ServiceInjector).injectPlaySoundService(this)
            is TrackingService -> (generatedComponent() as TrackingServiceInjector).injectTrackingService(this)
        }
    }
}
