/*
 * Static setters that fill five CoreComponent fields: auth presenter, notification center, picture
 * cache, API client and preferences, one field per call. They share no state and write separate
 * fields, so call order does not affect the outcome.
 */
package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.ApiClient;

import app.notification.NotificationCenter;

import preferences.AppPreferences;

import auth.AuthPresenter;

import app.images.PictureCache;

/**
 * Setters for CoreComponent fields. Each call overwrites the field without a null check.
 */
public final class CoreComponentInjector {
  public static void injectAuthPresenter(CoreComponent instance, AuthPresenter authPresenter) {
    instance.authPresenter = authPresenter;
  }

  public static void injectNotificationCenter(CoreComponent instance, NotificationCenter notificationCenter) {
    instance.notificationCenter = notificationCenter;
  }

  public static void injectPictureCache(CoreComponent instance, PictureCache pictureCache) {
    instance.pictureCache = pictureCache;
  }

  public static void injectApiClient(CoreComponent instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * Expects AppPreferences here, not the Prefs type stored on BaseActivity.
   */
  public static void injectPreferences(CoreComponent instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
