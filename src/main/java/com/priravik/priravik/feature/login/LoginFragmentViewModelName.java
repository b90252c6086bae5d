/*
 * Returns a fixed class-name literal that is not taken from the class itself, so it does not
 * change if the class it names is moved or renamed.
 */
package com.priravik.priravik.feature.login;

public final class LoginFragmentViewModelName {
  /**
   * LoginFragmentViewModelKeyModule derives its key from this literal.
   */
  public static String viewModelName() {
    return "com.priravik.priravik.feature.login.LoginFragmentViewModel";
  }
}
