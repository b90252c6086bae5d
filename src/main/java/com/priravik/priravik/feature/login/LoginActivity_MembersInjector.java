package com.priravik.priravik.feature.login;

import analytics.LoginAnalytics;

// Field setter used to inject LoginActivity
public final class LoginActivity_MembersInjector {
  /**
   * Writes the field directly, so it must stay visible from this package.
   */
  public static void injectLoginAnalytics(LoginActivity instance, LoginAnalytics loginAnalytics) {
    instance.loginAnalytics = loginAnalytics;
  }
}
