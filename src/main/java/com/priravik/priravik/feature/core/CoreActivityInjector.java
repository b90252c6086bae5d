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
 * Setters for BaseActivity fields. The setter names do not follow the types: injectRouter takes a
 * DebugManagerWrapper, injectNavigator a LocalDataSource, injectAnalytics a DataLoader, injectClock a
 * SocketMessagesInteractor and so on. Match arguments by type. Each setter overwrites its field and
 * performs no null check, so a null argument leaves the field null.
 */
public final class CoreActivityInjector {
  public static void injectOrderService(BaseActivity instance, AuthPresenter orderService) {
    instance.authPresenter = orderService;
  }

  public static void injectRouter(BaseActivity instance, DebugManagerWrapper router) {
    instance.debugManagerWrapper = router;
  }

  public static void injectMapService(BaseActivity instance, WebSocketService mapService) {
    instance.mWebSocketService = mapService;
  }

  public static void injectLocationService(BaseActivity instance, LocationCenter locationService) {
    instance.locationCenter = locationService;
  }

  public static void injectPreferences(BaseActivity instance, Prefs preferences) {
    instance.mPrefs = preferences;
  }

  public static void injectNavigator(BaseActivity instance, LocalDataSource navigator) {
    instance.mNewLocalDataSource = navigator;
  }

  public static void injectTariffService(BaseActivity instance, NotificationCenter tariffService) {
    instance.mNotificationCenter = tariffService;
  }

  public static void injectAnalytics(BaseActivity instance, DataLoader analytics) {
    instance.dataLoader = analytics;
  }

  public static void injectApiClient(BaseActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDatabase(BaseActivity instance, MemoryCache database) {
    instance.memoryCache = database;
  }

  public static void injectSettings(BaseActivity instance, SettingsInteractor settings) {
    instance.settingsInteractor = settings;
  }

  public static void injectConfigStore(BaseActivity instance, HostManager configStore) {
    instance.hostManager = configStore;
  }

  public static void injectCache(BaseActivity instance, PictureCache cache) {
    instance.pictureCache = cache;
  }

  public static void injectSessionStore(BaseActivity instance, RemoteStringManager sessionStore) {
    instance.remoteStringManager = sessionStore;
  }

  public static void injectNotifier(BaseActivity instance, NotificationsInteractor notifier) {
    instance.notificationsInteractor = notifier;
  }

  public static void injectClock(BaseActivity instance, SocketMessagesInteractor clock) {
    instance.socketMessagesInteractor = clock;
  }

  public static void injectLogger(BaseActivity instance, NetworkManager logger) {
    instance.mNetworkManager = logger;
  }
}
