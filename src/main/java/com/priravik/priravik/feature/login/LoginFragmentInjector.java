package com.priravik.priravik.feature.login;

// Injects the dependencies of LoginFragment
public interface LoginFragmentInjector {
  /**
   * Called from Hilt_LoginFragment.inject(), which guards it to run once per fragment.
   */
  void injectLoginFragment(LoginFragment loginFragment);
}
