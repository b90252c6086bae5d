/*
 * Wires TakePhotoActivity's fields through Hilt. The constructor adds a context-available listener
 * that calls inject(). inject() asks the shared ActivityComponentManager for the generated
 * component, casts it to the TakePhotoActivity injector and hands over this object. The manager is
 * built on first use and reused afterwards, and the injected flag stops a second injection.
 */
package com.priravik.priravik.feature.camera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTakePhotoActivity extends BaseActivity2 implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The package-private constructor means subclasses must live in this package.
   */
  HiltTakePhotoActivity() {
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
    // Hilt's factory wraps the inherited one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking on a volatile field: one thread builds the manager, and the rest see it
   * without taking the lock again.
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
      // Because the flag is set first, a second context event skips injection.
      injected = true;
      ((com.priravik.priravik.feature.camera.TakePhotoActivity_GeneratedInjector) generatedComponent()).injectTakePhotoActivity(UnsafeCasts.<TakePhotoActivity>unsafeCast(this));
    }
  }
}
