/*
 * Static setters that fill seven BaseActivity2 fields, from the activity service and helper to the
 * sound manager and dialog analytics, one per call. The class keeps no state, so every effect
 * lands on the instance passed in. Each setter writes a different field, so they can run in any
 * order.
 */
package com.priravik.priravik.feature.core;

import com.priravik.tools.remoteconfig.RemoteConfigManager;

import helpers.ActivityHelper;

import interactors.ActivityInteractor;

import app.notification.SoundManager;
import app.orders.PushMessagesInteractor;

import services.ActivityService;
import app.analytics.UniversalDialogAnalytics;

/**
 * Setters for BaseActivity2 fields. Each setter overwrites its field without
 * checks.
 */
public final class BaseScreenInjector {
  /**
   * BaseActivity2 shares this package, so these fields need no wider than package access.
   */
  public static void injectActivityService(BaseActivity2 instance, ActivityService activityService) {
    instance.activityService = activityService;
  }

  public static void injectActivityHelper(BaseActivity2 instance, ActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }

  public static void injectActivityInteractor(BaseActivity2 instance, ActivityInteractor activityInteractor) {
    instance.activityInteractor = activityInteractor;
  }

  public static void injectPushMessagesInteractor(BaseActivity2 instance,
      PushMessagesInteractor pushMessagesInteractor) {
    instance.pushMessagesInteractor = pushMessagesInteractor;
  }

  /**
   * The remote config manager is stored by reference, so the activity shares the caller's
   * instance.
   */
  public static void injectRemoteConfig(BaseActivity2 instance, RemoteConfigManager remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectSoundManager(BaseActivity2 instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }

  public static void injectUniversalDialogAnalytics(BaseActivity2 instance, UniversalDialogAnalytics universalDialogAnalytics) {
    instance.universalDialogAnalytics = universalDialogAnalytics;
  }
}
