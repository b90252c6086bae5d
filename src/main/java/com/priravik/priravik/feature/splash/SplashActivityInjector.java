package com.priravik.priravik.feature.splash;

// Sets the fields of SplashScreen.
public interface SplashActivityInjector {
    void injectSplashScreen(SplashScreen splashScreen);
}
