/*
 * Static setters that fill seventeen BaseActivity fields, covering networking, storage, caching,
 * location, notifications, auth and remote strings. Each method writes exactly one field of the
 * instance it is given. No method reads a field or depends on another, so callers may invoke them
 * in any order. Skipping one leaves that field at its prior value. The class holds no state of its
 * own.
 */
package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.ApiClient;
import com.priravik.priravik.api.WebSocketService;

import app.cache.MemoryCache;

import app.debug.DebugManagerWrapper;

import orders.SocketMessagesInteractor;

import app.location.LocationCenter;

import host.HostManager;

import app.notification.NotificationCenter;

import orders.NotificationsInteractor;

import preferences.Prefs;

import auth.AuthPresenter;

import app.orders.SettingsInteractor;
import app.remotestring.RemoteStringManager;

import app.storage.LocalDataSource;

import cache.DataLoader;

import receivers.NetworkManager;
import app.images.PictureCache;

/**
 * Setters for BaseActivity fields. Each setter overwrites its field and
 * performs no null check, so a null argument leaves the field null.
 */
public final class CoreActivityInjector {
  /**
   * BaseActivity is in this package, so its fields need only package access for these assignments
   * to compile.
   */
  public static void injectAuthPresenter(BaseActivity instance, AuthPresenter authPresenter) {
    instance.authPresenter = authPresenter;
  }

  public static void injectDebugManagerWrapper(BaseActivity instance, DebugManagerWrapper debugManagerWrapper) {
    instance.debugManagerWrapper = debugManagerWrapper;
  }

  /**
   * The method name copies the field name, m prefix included; keep the two matched when renaming.
   */
  public static void injectMWebSocketService(BaseActivity instance, WebSocketService mWebSocketService) {
    instance.mWebSocketService = mWebSocketService;
  }

  public static void injectLocationCenter(BaseActivity instance, LocationCenter locationCenter) {
    instance.locationCenter = locationCenter;
  }

  /**
   * Stores a Prefs object, a different type from the AppPreferences that CoreComponentInjector
   * puts in CoreComponent.
   */
  public static void injectMPrefs(BaseActivity instance, Prefs mPrefs) {
    instance.mPrefs = mPrefs;
  }

  public static void injectMNewLocalDataSource(BaseActivity instance, LocalDataSource mNewLocalDataSource) {
    instance.mNewLocalDataSource = mNewLocalDataSource;
  }

  public static void injectMNotificationCenter(BaseActivity instance, NotificationCenter mNotificationCenter) {
    instance.mNotificationCenter = mNotificationCenter;
  }

  public static void injectDataLoader(BaseActivity instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  /**
   * Assignment copies only the reference, so the activity and the caller share one ApiClient.
   */
  public static void injectApiClient(BaseActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectMemoryCache(BaseActivity instance, MemoryCache memoryCache) {
    instance.memoryCache = memoryCache;
  }

  public static void injectSettingsInteractor(BaseActivity instance, SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  /**
   * A second call replaces the earlier host manager, and nothing here tracks or releases the old
   * one.
   */
  public static void injectHostManager(BaseActivity instance, HostManager hostManager) {
    instance.hostManager = hostManager;
  }

  public static void injectPictureCache(BaseActivity instance, PictureCache pictureCache) {
    instance.pictureCache = pictureCache;
  }

  public static void injectRemoteStringManager(BaseActivity instance, RemoteStringManager remoteStringManager) {
    instance.remoteStringManager = remoteStringManager;
  }

  public static void injectNotificationsInteractor(BaseActivity instance, NotificationsInteractor notificationsInteractor) {
    instance.notificationsInteractor = notificationsInteractor;
  }

  public static void injectSocketMessagesInteractor(BaseActivity instance, SocketMessagesInteractor socketMessagesInteractor) {
    instance.socketMessagesInteractor = socketMessagesInteractor;
  }

  /**
   * The fragment injector also stores a NetworkManager, but in a field named networkManager
   * without the prefix.
   */
  public static void injectMNetworkManager(BaseActivity instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }
}
