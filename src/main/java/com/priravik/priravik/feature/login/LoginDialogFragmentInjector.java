package com.priravik.priravik.feature.login;

// Injects the dependencies of LoginPhoneFragment
public interface LoginDialogFragmentInjector {
  /**
   * Takes a LoginPhoneFragment despite the method name; Hilt_LoginDialogFragment calls it at most
   * once per instance.
   */
  void injectLoginDialogFragment(LoginPhoneFragment loginDialogFragment);
}
