/*
 * Lets Hilt fill AboutActivity's fields. The constructor registers a listener, and when the
 * context arrives inject() fetches the generated component and hands this object to its
 * injectAboutActivity method. The component comes from one lazily built ActivityComponentManager
 * that later calls reuse. Default ViewModels are routed through Hilt's activity factory.
 */
package com.priravik.priravik.feature.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAboutActivity extends BaseActivity2 implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package, such as AboutActivity, can extend it.
   */
  HiltAboutActivity() {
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
   * A volatile field plus a lock means at most one manager is built even if threads race, and
   * later calls skip the lock.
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
      // The flag is set before injecting, so a repeated context event does nothing. This object
      // must really be an AboutActivity, or the unchecked cast throws ClassCastException.
      injected = true;
      ((AboutActivity_GeneratedInjector) generatedComponent()).injectAboutActivity(UnsafeCasts.<AboutActivity>unsafeCast(this));
    }
  }
}
