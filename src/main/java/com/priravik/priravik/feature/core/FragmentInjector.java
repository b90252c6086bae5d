/*
 * Static setters that fill seven BaseViewFragment fields, among them the auth presenter, location
 * center, network manager and web socket service, one field per call. Each writes only its own
 * field, so order is free, and a skipped setter leaves that field as it was.
 */
package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.WebSocketService;

import app.debug.DebugManagerWrapper;

import app.location.LocationCenter;

import receivers.NetworkManager;

import auth.AuthPresenter;

import app.remotestring.RemoteStringManager;

import app.images.PictureCache;

/**
 * Setters for BaseViewFragment fields. Each
 * call overwrites the field and null is stored as given.
 */
public final class FragmentInjector {
  public static void injectAuthPresenter(BaseViewFragment instance, AuthPresenter authPresenter) {
    instance.authPresenter = authPresenter;
  }

  public static void injectDebugManagerWrapper(BaseViewFragment instance, DebugManagerWrapper debugManagerWrapper) {
    instance.debugManagerWrapper = debugManagerWrapper;
  }

  public static void injectLocationCenter(BaseViewFragment instance, LocationCenter locationCenter) {
    instance.locationCenter = locationCenter;
  }

  /**
   * The field here is networkManager, while BaseActivity names its counterpart mNetworkManager.
   */
  public static void injectNetworkManager(BaseViewFragment instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectWebSocketService(BaseViewFragment instance, WebSocketService webSocketService) {
    instance.webSocketService = webSocketService;
  }

  /**
   * The fragment receives the same picture cache reference the caller holds; nothing is copied.
   */
  public static void injectPictureCache(BaseViewFragment instance, PictureCache pictureCache) {
    instance.pictureCache = pictureCache;
  }

  public static void injectRemoteStringManager(BaseViewFragment instance, RemoteStringManager remoteStringManager) {
    instance.remoteStringManager = remoteStringManager;
  }
}
