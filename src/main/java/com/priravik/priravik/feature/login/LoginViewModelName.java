/*
 * Returns the fully qualified login view model class name as a fixed string, which
 * LoginViewModelKeyModule supplies as the key.
 */
package com.priravik.priravik.feature.login;

public final class LoginViewModelName {
  public static String viewModelName() {
    return "com.priravik.priravik.feature.login.LoginViewModel";
  }
}
