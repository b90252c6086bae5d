package com.priravik.priravik.feature.login;

import keys.ViewModelKeys;

import provider.DaggerProvider;

// Supplies the key of the login fragment view model
public final class LoginFragmentViewModelKeyModule implements DaggerProvider {
  /**
   * The key derives from LoginFragmentViewModelName, so renaming that view model changes this key.
   */
  public static String viewModelKey() {
    return ViewModelKeys.keyOf(LoginFragmentViewModelName.viewModelName());
  }
}
