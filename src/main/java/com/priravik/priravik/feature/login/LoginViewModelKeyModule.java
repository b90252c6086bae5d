package com.priravik.priravik.feature.login;

import dagger.internal.Preconditions;

// Supplies the key of the login view model
public final class LoginViewModelKeyModule {
  /**
   * The key changes whenever LoginViewModelName's string changes.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoginViewModelName.viewModelName());
  }
}
