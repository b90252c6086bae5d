/*
 * Declares the call HiltFragment uses to inject a BaseViewFragment.
 */
package com.priravik.priravik.feature.core;

public interface FragmentComponent {
  void injectFragment(BaseViewFragment instance);
}
