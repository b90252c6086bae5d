/*
 * Supplies the SplashView by passing the Context, the auth, analytics, navigate and trips
 * interactors, the picture cache, both location sources, remote config and the WearManager to
 * SplashFeatureProvider.provideSplashFeature. The return type is SplashView, not the Feature type
 * that the order, common and push bindings produce. The method stores nothing between calls.
 */
package app.di.providers;

import android.content.Context;

import com.priravik.priravik.feature.splash.SplashView;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.location.FirstLocationReceiver;
import app.location.LocationCenter;
import app.wear.WearManager;
import app.orders.AuthInteractor;
import app.orders.AnalyticsInteractor;
import app.orders.NavigateInteractor;
import app.orders.TripsInteractor;
import app.images.PictureCache;

public final class SplashViewProvider {
  /**
   * Builds the splash view via SplashFeatureProvider. It receives the location center and the
   * first-location receiver, plus the combined WearManager. Arguments pass through in order.
   */
  public static SplashView provide(Context context, AuthInteractor authInteractor,
      AnalyticsInteractor analyticsInteractor, NavigateInteractor navigateInteractor, TripsInteractor tripsInteractor,
      PictureCache pictureCache, LocationCenter locationCenter, FirstLocationReceiver firstLocationReceiver,
      RemoteConfigManager remoteConfigManager, WearManager wearManager) {
    // checkNotNullFromProvides returns the view unchanged or throws NullPointerException when
    // SplashFeatureProvider yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(SplashFeatureProvider.instance.provideSplashFeature(context,
        authInteractor, analyticsInteractor, navigateInteractor, tripsInteractor, pictureCache,
        locationCenter, firstLocationReceiver, remoteConfigManager, wearManager));
  }
}
