/*
 * Supplies AddressSearchActivity with its dependencies through Hilt. The constructor registers a
 * listener, and once the activity has a context, inject() takes the generated component from a
 * lazily created ActivityComponentManager and passes this object to injectAddressSearchActivity.
 * The injected flag makes that happen once. Unlike the other activity bases here it extends
 * ScreenActivity, and its default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.priravik.priravik.feature.address_search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.priravik.priravik.feature.core.ScreenActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAddressSearchActivity extends ScreenActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltAddressSearchActivity() {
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
    // The inherited factory is passed in as the delegate for ViewModels that Hilt does not create.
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
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a repeated context event is a no-op. The unchecked cast throws
      // ClassCastException unless this is an AddressSearchActivity.
      injected = true;
      ((AddressSearchActivity_GeneratedInjector) generatedComponent()).injectAddressSearchActivity(UnsafeCasts.<AddressSearchActivity>unsafeCast(this));
    }
  }
}
