package com.priravik.priravik.feature.core;

import com.priravik.priravik.api.ApiClient;
import com.priravik.priravik.api.ConfigStore;

import cache.MemoryCache;

import debug.DebugManagerWrapper;

import interactors.NotificationInteractor;
import interactors.SettingsInteractor;
import interactors.TimeInteractor;

import locations.LocationService;

import maps.MapService;

import app.notification.NotificationCenter;

import preferences.AppPreferences;

import presenters.Presenter;

import app.remotestring.RemoteStringManager;

import app.storage.LocalDataSource;

import tracking.Analytics;

import utils.Logger;
import utils.PictureCache;

/**
 * Setters for BaseActivity fields. The field names do not follow the types: router holds a
 * DebugManagerWrapper, navigator a LocalDataSource, tariffService a NotificationCenter, database a
 * MemoryCache and sessionStore a RemoteStringManager. Match arguments by type. Each setter
 * overwrites its field and performs no null check, so a null argument leaves the field null.
 */
public final class CoreActivityInjector {
  public static void injectOrderService(BaseActivity instance, Presenter orderService) {
    instance.orderService = orderService;
  }

  public static void injectRouter(BaseActivity instance, DebugManagerWrapper router) {
    instance.router = router;
  }

  public static void injectMapService(BaseActivity instance, MapService mapService) {
    instance.mapService = mapService;
  }

  public static void injectLocationService(BaseActivity instance, LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectPreferences(BaseActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNavigator(BaseActivity instance, LocalDataSource navigator) {
    instance.navigator = navigator;
  }

  public static void injectTariffService(BaseActivity instance, NotificationCenter tariffService) {
    instance.tariffService = tariffService;
  }

  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApiClient(BaseActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDatabase(BaseActivity instance, MemoryCache database) {
    instance.database = database;
  }

  public static void injectSettings(BaseActivity instance, SettingsInteractor settings) {
    instance.settings = settings;
  }

  public static void injectConfigStore(BaseActivity instance, ConfigStore configStore) {
    instance.configStore = configStore;
  }

  public static void injectCache(BaseActivity instance, PictureCache cache) {
    instance.cache = cache;
  }

  public static void injectSessionStore(BaseActivity instance, RemoteStringManager sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectNotifier(BaseActivity instance, NotificationInteractor notifier) {
    instance.notifier = notifier;
  }

  public static void injectClock(BaseActivity instance, TimeInteractor clock) {
    instance.clock = clock;
  }

  public static void injectLogger(BaseActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
