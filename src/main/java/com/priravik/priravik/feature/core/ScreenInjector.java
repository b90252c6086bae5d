/*
 * Single static setter that stores a location tracker on a ScreenActivity.
 */
package com.priravik.priravik.feature.core;

import geo.LocationTracker;

public final class ScreenInjector {
  public static void injectLocationTracker(ScreenActivity instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }
}
