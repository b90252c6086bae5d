/*
 * Each static setter writes one dependency directly into a field of LoginPhoneFragment, as given,
 * with no null check. The four setters are independent and may run in any order.
 */
package com.priravik.priravik.feature.login;

import analytics.LoginAnalytics;
import analytics.LoginPhoneAnalytics;
import analytics.PromoCodeAnalytics;

// Field setters used to inject LoginPhoneFragment
public final class LoginDialogFragment_MembersInjector {
  public static void injectLoginAnalytics(LoginPhoneFragment instance, LoginAnalytics loginAnalytics) {
    instance.loginAnalytics = loginAnalytics;
  }

  public static void injectLoginPhoneAnalytics(LoginPhoneFragment instance, LoginPhoneAnalytics loginPhoneAnalytics) {
    instance.loginPhoneAnalytics = loginPhoneAnalytics;
  }

  public static void injectPromoCodeAnalytics(LoginPhoneFragment instance, PromoCodeAnalytics promoCodeAnalytics) {
    instance.promoCodeAnalytics = promoCodeAnalytics;
  }

  /**
   * This setter supplies LoginPhoneHelper from this package; the other three supply analytics
   * types.
   */
  public static void injectLoginPhoneHelper(LoginPhoneFragment instance, LoginPhoneHelper loginPhoneHelper) {
    instance.loginPhoneHelper = loginPhoneHelper;
  }
}
