package com.priravik.priravik.feature.loader;

import keys.ViewModelKeys;

import provider.DaggerProvider;

// Supplies the key of the loader view model
public final class LoaderViewModelKeyModule implements DaggerProvider {
  /**
   * The key is derived from LoaderViewModelName, so renaming that view model changes this key.
   */
  public static String viewModelKey() {
    return ViewModelKeys.keyOf(LoaderViewModelName.viewModelName());
  }
}
