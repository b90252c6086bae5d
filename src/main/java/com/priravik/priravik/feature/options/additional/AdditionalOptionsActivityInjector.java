/*
 * Its only method is called from the activity's context-available listener, once per activity
 * instance.
 */
package com.priravik.priravik.feature.options.additional;

// The component that AdditionalOptionsActivity casts to; it sets the activity's fields.
public interface AdditionalOptionsActivityInjector {
  void injectAdditionalOptionsActivity(AdditionalOptionsActivity activity);
}
