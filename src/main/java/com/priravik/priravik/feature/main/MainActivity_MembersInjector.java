/*
 * Static setters that assign MainActivityV2's analytics and helper dependencies directly to its
 * fields, one setter per field.
 */
package com.priravik.priravik.feature.main;

import analytics.MainAnalytics;

// Field setters used to inject MainActivityV2
public final class MainActivity_MembersInjector {
  public static void injectMainAnalytics(MainActivityV2 instance, MainAnalytics mainAnalytics) {
    instance.mainAnalytics = mainAnalytics;
  }

  public static void injectMainActivityHelper(MainActivityV2 instance, MainActivityHelper mainActivityHelper) {
    instance.mainActivityHelper = mainActivityHelper;
  }
}
