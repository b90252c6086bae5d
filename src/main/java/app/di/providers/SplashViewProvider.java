package app.di.providers;

import android.content.Context;

import com.priravik.priravik.feature.splash.SplashFeature;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.auth.AuthHolder;
import app.auth.SignUpFormHolder;
import app.design.NewDesignActivator;
import app.orders.AuthInteractor;
import app.orders.OnboardingInteractor;
import app.orders.TicketsInteractor;
import app.orders.TripsInteractor;
import app.storage.PictureCache;

public final class SplashViewProvider implements se.a_2 {
  /**
   * Builds the splash feature via SplashFeatureProvider. It receives both AuthHolder and the
   * SignUpFormHolder that SignUpFormHolderProvider derives from it, plus the combined
   * NewDesignActivator. Arguments pass through in order.
   */
  public static SplashFeature provide(Context context, AuthInteractor authInteractor,
      OnboardingInteractor onboardingInteractor, TicketsInteractor ticketsInteractor, TripsInteractor tripsInteractor,
      PictureCache pictureCache, AuthHolder authHolder, SignUpFormHolder signUpFormHolder,
      RemoteConfigManager remoteConfigManager, NewDesignActivator newDesignActivator) {
    return kd.b_2.d(SplashFeatureProvider.instance.provideSplashFeature(context,
        authInteractor, onboardingInteractor, ticketsInteractor, tripsInteractor, pictureCache,
        authHolder, signUpFormHolder, remoteConfigManager, newDesignActivator));
  }
}
