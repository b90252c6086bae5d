package com.priravik.priravik.feature.login;

import dagger.internal.Preconditions;

// Supplies the key of the login fragment view model
public final class LoginFragmentViewModelKeyModule {
  /**
   * The key derives from LoginFragmentViewModelName, so renaming that view model changes this key.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoginFragmentViewModelName.viewModelName());
  }
}
