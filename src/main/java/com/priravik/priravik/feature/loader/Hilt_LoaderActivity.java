/*
 * Gives the loader activity field injection. The constructor registers a context listener, and
 * that listener calls inject(). inject() gets the component from a lazily built
 * ActivityComponentManager and passes the activity, cast to LoaderActivity, to
 * LoaderActivity_GeneratedInjector. The manager is built at most once. The injected flag stops a
 * second injection. View models use Hilt's activity factory, which wraps the inherited default
 * factory.
 */
package com.priravik.priravik.feature.loader;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Generated class from Hilt to add injection to LoaderActivity
public abstract class Hilt_LoaderActivity extends BaseActivity2 implements GeneratedComponentManager {
  /**
   * Volatile, so a thread that passes the unlocked null check in componentManager() sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_LoaderActivity() {
    super();
    // Registered in the constructor, so the listener is in place before the activity's context
    // becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, so two threads that both saw null still create only one
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag makes repeat calls, from the listener or a subclass, return without injecting the
    // fields again.
    if (injected) { return; }
    injected = true;
    ((LoaderActivity_GeneratedInjector) generatedComponent()).injectLoaderActivity((LoaderActivity) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in and wrapped, so view models without Hilt bindings still
    // get created.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
