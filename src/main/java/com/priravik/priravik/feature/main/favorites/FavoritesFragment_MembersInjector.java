/*
 * Static setters that store FavoritesFragment's analytics and shortcut-creator dependencies
 * directly in its fields, one setter per field, unchanged.
 */
package com.priravik.priravik.feature.main.favorites;

import analytics.FavoritesAnalytics;

import favorites.ShortcutCreator;

// Field setters used to inject FavoritesFragment
public final class FavoritesFragment_MembersInjector {
  public static void injectFavoritesAnalytics(FavoritesFragment instance, FavoritesAnalytics favoritesAnalytics) {
    instance.favoritesAnalytics = favoritesAnalytics;
  }

  public static void injectShortcutCreator(FavoritesFragment instance, ShortcutCreator shortcutCreator) {
    instance.shortcutCreator = shortcutCreator;
  }
}
