/*
 * Builds the splash screen view. It hands the context, interactors, picture cache, location
 * sources, remote config and wear manager to SplashViewImpl and returns the result as SplashView.
 * The provider holds no state of its own, so each call creates a new view.
 */
package app.di.providers

import android.content.Context
import app.location.FirstLocationReceiver
import app.location.LocationCenter
import app.orders.AnalyticsInteractor
import app.orders.AuthInteractor
import app.orders.NavigateInteractor
import app.orders.TripsInteractor
import app.images.PictureCache
import app.wear.WearManager
import com.priravik.priravik.feature.splash.SplashView
import com.priravik.priravik.feature.splash.SplashViewImpl
import com.priravik.tools.remoteconfig.RemoteConfigManager

object SplashFeatureProvider {
    /**
     * A static field holding the object itself, so Java callers can use
     * SplashFeatureProvider.instance.
     */
    @JvmField val instance = this
    /**
     * Every parameter has a non-null type, so a Java caller that passes null gets an exception
     * here, before SplashViewImpl is built.
     */
    fun provideSplashFeature(
        context: Context,
        authInteractor: AuthInteractor,
        analyticsInteractor: AnalyticsInteractor,
        navigateInteractor: NavigateInteractor,
        tripsInteractor: TripsInteractor,
        pictureCache: PictureCache,
        locationCenter: LocationCenter,
        firstLocationReceiver: FirstLocationReceiver,
        remoteConfigManager: RemoteConfigManager,
        wearManager: WearManager
    ): SplashView {
        // Named arguments make the argument order irrelevant.
        return SplashViewImpl(
            context = context,
            authInteractor = authInteractor,
            analyticsInteractor = analyticsInteractor,
            navigateInteractor = navigateInteractor,
            tripsInteractor = tripsInteractor,
            pictureCache = pictureCache,
            locationCenter = locationCenter,
            firstLocationReceiver = firstLocationReceiver,
            remoteConfigManager = remoteConfigManager,
            wearManager = wearManager
        )
    }
}
