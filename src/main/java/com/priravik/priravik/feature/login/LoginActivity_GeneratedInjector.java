/*
 * Declares the method that takes the LoginActivity whose loginAnalytics field gets set.
 */
package com.priravik.priravik.feature.login;

// The component that the Hilt base casts to; it sets the fields of LoginActivity.
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
