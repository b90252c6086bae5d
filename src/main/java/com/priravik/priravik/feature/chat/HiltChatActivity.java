/*
 * Hilt base class that injects ChatActivity. The listener registered in the constructor delays
 * injection until the activity has a context. At that point inject() gets the component from a
 * single lazily made ActivityComponentManager and calls injectChatActivity on it with this object.
 * ViewModels requested through the default factory go through Hilt's activity factory first.
 */
package com.priravik.priravik.feature.chat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltChatActivity extends BaseActivity2 implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Access is package-private, so ChatActivity must sit in this package to extend it.
   */
  HiltChatActivity() {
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
    // Goes through componentManager(), which creates the manager on first use.
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Runs at most once per instance. The cast to ChatActivity throws if another subclass uses this
   * base.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((com.priravik.priravik.feature.chat.ChatActivity_GeneratedInjector) generatedComponent()).injectChatActivity(UnsafeCasts.<ChatActivity>unsafeCast(this));
    }
  }
}
