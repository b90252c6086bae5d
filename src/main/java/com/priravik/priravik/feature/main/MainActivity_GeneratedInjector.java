/*
 * One method that takes the activity itself; it must run before any @Inject field of the activity
 * is read.
 */
package com.priravik.priravik.feature.main;

// The component that the Hilt base casts to; it sets the fields of MainActivityV2.
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivityV2 mainActivityV2);
}
