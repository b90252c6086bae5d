package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.ApiClient;

import app.notification.NotificationCenter;

import preferences.AppPreferences;

import auth.AuthPresenter;

import app.images.PictureCache;

/**
 * Setters for CoreComponent fields. tariffService receives a NotificationCenter and orderService a
 * Presenter. Each call overwrites the field without a null check.
 */
public final class CoreComponentInjector {
  public static void injectOrderService(CoreComponent instance, AuthPresenter orderService) {
    instance.orderService = orderService;
  }

  public static void injectTariffService(CoreComponent instance, NotificationCenter tariffService) {
    instance.tariffService = tariffService;
  }

  public static void injectCache(CoreComponent instance, PictureCache cache) {
    instance.cache = cache;
  }

  public static void injectApiClient(CoreComponent instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectPreferences(CoreComponent instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
