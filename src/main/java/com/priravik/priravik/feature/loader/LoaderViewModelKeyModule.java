package com.priravik.priravik.feature.loader;

import dagger.internal.Preconditions;

// Supplies the key of the loader view model
public final class LoaderViewModelKeyModule {
  /**
   * The key is derived from LoaderViewModelName, so renaming that view model changes this key.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoaderViewModelName.viewModelName());
  }
}
