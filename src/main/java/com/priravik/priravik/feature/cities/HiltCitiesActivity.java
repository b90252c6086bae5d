/*
 * Lets Hilt populate CitiesActivity. The constructor hooks inject() to the context-available
 * event. inject() then reads the generated component from the lazily created, lock-guarded
 * ActivityComponentManager, casts it to the CitiesActivity injector and passes this object in. A
 * boolean guard means only the first event injects, and the default ViewModel factory becomes
 * Hilt's wrapper around the inherited one.
 */
package com.priravik.priravik.feature.cities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCitiesActivity extends BaseActivity2 implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltCitiesActivity() {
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
   * The volatile read lets the fast path skip the lock once the manager exists.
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

  /**
   * Protected and non-final, so a subclass may return its own manager. componentManager() calls it
   * only while the field is still null.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((com.priravik.priravik.feature.cities.CitiesActivity_GeneratedInjector) generatedComponent()).injectCitiesActivity(UnsafeCasts.<CitiesActivity>unsafeCast(this));
    }
  }
}
