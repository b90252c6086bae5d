/*
 * Exposes app-wide services such as analytics, caches, interactors and remote config through a
 * Hilt entry point, so they can be looked up from any Context.
 */
package app.core

import android.content.Context
import app.orders.AuthInteractor
import app.cache.MemoryCache
import app.images.PictureCache
import app.orders.TariffsInteractor
import app.tracking.AnalyticsTracker
import com.priravik.tools.remoteconfig.RemoteConfigManager
import dagger.hilt.android.EntryPointAccessors

interface AppComponent {
    val analyticsTracker: AnalyticsTracker
    val memoryCache: MemoryCache
    val tariffsInteractor: TariffsInteractor
    val authInteractor: AuthInteractor
    val remoteConfigManager: RemoteConfigManager
    val pictureCache: PictureCache

    companion object {
        fun getInstance(context: Context): AppComponent {
            // Uses the application context, so an activity or service context resolves the same
            // application-level component.
            return EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppComponent::class.java
            )
        }
    }
}
