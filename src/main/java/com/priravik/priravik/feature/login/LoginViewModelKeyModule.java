package com.priravik.priravik.feature.login;

import keys.ViewModelKeys;

import provider.DaggerProvider;

// Supplies the key of the login view model
public final class LoginViewModelKeyModule implements DaggerProvider {
  /**
   * The key changes whenever LoginViewModelName's string changes.
   */
  public static String viewModelKey() {
    return ViewModelKeys.keyOf(LoginViewModelName.viewModelName());
  }
}
