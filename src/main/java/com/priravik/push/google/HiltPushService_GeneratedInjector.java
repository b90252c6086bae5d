/*
 * Declares the single injection call that fills a PushService's fields.
 */
package com.priravik.push.google;

// The component that the Hilt base casts to; it sets the fields of PushService.
public interface HiltPushService_GeneratedInjector {
  void injectPushService(PushService pushService);
}
