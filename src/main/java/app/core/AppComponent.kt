package app.core

import android.content.Context
import app.orders.AuthInteractor
import app.cache.MemoryCache
import app.images.PictureCache
import app.tariffs.TariffsInteractor
import app.tracking.AnalyticsTracker
import bd.b_2
import com.priravik.tools.remoteconfig.RemoteConfigManager

interface AppComponent {
    val analyticsTracker: AnalyticsTracker
    val featureFlags: MemoryCache
    val sessionManager: TariffsInteractor
    val designState: AuthInteractor
    val remoteConfigManager: RemoteConfigManager
    val settingsRepository: PictureCache

    companion object {
        /**
         * Only the application context is passed, so the component never holds an activity or
         * other short-lived context.
         */
        fun getInstance(context: Context): AppComponent {
            return b_2.a(
                context.applicationContext,
                AppComponent::class.java
            )
        }
    }
}
