/*
 * Builds the activity's component on first request, behind a lock, and routes view model creation
 * and field injection through it. The constructor registers a context-available listener, so
 * inject runs inside the activity's own super.onCreate, before subclass code that follows that
 * call reads injected fields.
 */
package com.priravik.priravik.utils.applinks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the app-link handler from the activity component as soon as it has a context. Subclasses
 * must be AppIconActivity, since inject() casts this to that type without a check.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the unlocked null check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject a no-op on any later call, for example one made by a subclass.
   */
  private boolean injected = false;

  BaseActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's usual factory, so Hilt view models are created from this component and
    // other view models fall back to that factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppLinksHandlerInjector) generatedComponent()).injectAppIconActivity(UnsafeCasts.<AppIconActivity>unsafeCast(this));
    }
  }
}
