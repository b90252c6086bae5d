/*
 * Declares a single method that takes the LoaderActivity instance to be injected.
 */
package com.priravik.priravik.feature.loader;

// The component that the Hilt base casts to; it sets the fields of LoaderActivity.
public interface LoaderActivity_GeneratedInjector {
  void injectLoaderActivity(LoaderActivity loaderActivity);
}
