/*
 * Declares a single method that takes the TakePhotoActivity instance to be injected.
 */
package com.priravik.priravik.feature.camera;

// The component that the Hilt base casts to; it sets the fields of TakePhotoActivity.
public interface TakePhotoActivity_GeneratedInjector {
  void injectTakePhotoActivity(TakePhotoActivity takePhotoActivity);
}
