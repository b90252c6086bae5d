/*
 * Declares one injection method that takes the activity instance to fill in.
 */
package com.priravik.priravik.feature.about;

// The component that the Hilt base casts to; it sets the fields of AboutActivity.
public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
