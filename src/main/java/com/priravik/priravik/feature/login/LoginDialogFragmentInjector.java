package com.priravik.priravik.feature.login;

// Injects the dependencies of LoginPhoneFragment
public interface LoginDialogFragmentInjector {
  /**
   * Hilt_LoginDialogFragment calls it at most once per instance.
   */
  void injectLoginPhoneFragment(LoginPhoneFragment loginPhoneFragment);
}
