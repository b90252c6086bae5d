/*
 * Static setters that write LoginFragment's analytics dependencies straight into its fields, one
 * setter per field, using the value exactly as passed.
 */
package com.priravik.priravik.feature.login;

import analytics.LoginFragmentAnalytics;
import analytics.PromoCodeAnalytics;

// Field setters used to inject LoginFragment
public final class LoginFragment_MembersInjector {
  public static void injectLoginFragmentAnalytics(LoginFragment instance, LoginFragmentAnalytics loginFragmentAnalytics) {
    instance.loginFragmentAnalytics = loginFragmentAnalytics;
  }

  public static void injectPromoCodeAnalytics(LoginFragment instance, PromoCodeAnalytics promoCodeAnalytics) {
    instance.promoCodeAnalytics = promoCodeAnalytics;
  }
}
