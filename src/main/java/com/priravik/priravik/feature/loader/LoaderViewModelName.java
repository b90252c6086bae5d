/*
 * A static-only class; the returned string is a constant fully qualified class name, so renaming
 * that class breaks the link.
 */
package com.priravik.priravik.feature.loader;

public final class LoaderViewModelName {
  /**
   * LoaderViewModelKeyModule derives its key from this literal.
   */
  public static String viewModelName() {
    return "com.priravik.priravik.feature.loader.LoaderViewModel";
  }
}
