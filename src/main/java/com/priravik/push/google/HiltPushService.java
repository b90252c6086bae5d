/*
 * Injects PushService through Hilt when the service is created. onCreate calls inject() before the
 * Firebase superclass's onCreate, so injected fields are in place for it and for later callbacks.
 * The component comes from a lazily created ServiceComponentManager, and a flag limits injection
 * to one run.
 */
package com.priravik.push.google;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPushService extends FirebaseMessagingService implements GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it, and the cast in inject()
   * requires a PushService.
   */
  HiltPushService() {
  }

  // Lazily creates the component manager with double-checked locking
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HiltPushService_GeneratedInjector) generatedComponent()).injectPushService(UnsafeCasts.<PushService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
