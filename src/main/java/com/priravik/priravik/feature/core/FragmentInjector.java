package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.ApiClient;

import debug.DebugManagerWrapper;

import locations.LocationService;

import preferences.AppPreferences;

import presenters.Presenter;

import app.remotestring.RemoteStringManager;

import utils.PictureCache;

/**
 * Setters for BaseViewFragment fields. As in the activity version, router holds a
 * DebugManagerWrapper and sessionStore a RemoteStringManager, so match arguments by type. Each
 * call overwrites the field and null is stored as given.
 */
public final class FragmentInjector {
  public static void injectOrderService(BaseViewFragment instance, Presenter orderService) {
    instance.orderService = orderService;
  }

  public static void injectRouter(BaseViewFragment instance, DebugManagerWrapper router) {
    instance.router = router;
  }

  public static void injectLocationService(BaseViewFragment instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectPreferences(BaseViewFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiClient(BaseViewFragment instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCache(BaseViewFragment instance, PictureCache cache) {
    instance.cache = cache;
  }

  public static void injectSessionStore(BaseViewFragment instance, RemoteStringManager sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
