package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.WebSocketService;

import app.debug.DebugManagerWrapper;

import app.location.LocationCenter;

import receivers.NetworkManager;

import auth.AuthPresenter;

import app.remotestring.RemoteStringManager;

import app.images.PictureCache;

/**
 * Setters for BaseViewFragment fields. As in the activity version, injectRouter takes a
 * DebugManagerWrapper, injectPreferences a NetworkManager and injectApiClient a WebSocketService, so
 * match arguments by type. Each
 * call overwrites the field and null is stored as given.
 */
public final class FragmentInjector {
  public static void injectOrderService(BaseViewFragment instance, AuthPresenter orderService) {
    instance.authPresenter = orderService;
  }

  public static void injectRouter(BaseViewFragment instance, DebugManagerWrapper router) {
    instance.debugManagerWrapper = router;
  }

  public static void injectLocationService(BaseViewFragment instance, LocationCenter locationService) {
    instance.locationCenter = locationService;
  }

  public static void injectPreferences(BaseViewFragment instance, NetworkManager preferences) {
    instance.networkManager = preferences;
  }

  public static void injectApiClient(BaseViewFragment instance, WebSocketService apiClient) {
    instance.webSocketService = apiClient;
  }

  public static void injectCache(BaseViewFragment instance, PictureCache cache) {
    instance.pictureCache = cache;
  }

  public static void injectSessionStore(BaseViewFragment instance, RemoteStringManager sessionStore) {
    instance.remoteStringManager = sessionStore;
  }
}
