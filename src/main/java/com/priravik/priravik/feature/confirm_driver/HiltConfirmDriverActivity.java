/*
 * Drives Hilt injection for ConfirmDriverActivity. A context-available listener added in the
 * constructor triggers inject(). inject() casts the generated component from the lazily built
 * ActivityComponentManager to ConfirmDriverActivityComponent and calls injectConfirmDriver with
 * this object. The injected flag limits this to one pass, and default ViewModels come through
 * Hilt's activity factory.
 */
package com.priravik.priravik.feature.confirm_driver;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltConfirmDriverActivity extends BaseActivity2 implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Not public, so only same-package classes can subclass it, and the cast in inject() expects a
   * ConfirmDriverActivity.
   */
  HiltConfirmDriverActivity() {
    super();
    registerContextListener();
  }

  // Injects as soon as the activity has a context
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * There are two null checks around the lock. The outer one avoids locking once the manager is
   * set, and the inner one stops a second manager when two threads pass the outer check together.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConfirmDriverActivityComponent) generatedComponent()).injectConfirmDriver(UnsafeCasts.<ConfirmDriverActivity>unsafeCast(this));
    }
  }
}
