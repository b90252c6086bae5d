/*
 * Lazily creates one component manager per activity with double-checked locking and exposes its
 * generated component. View model factories are wrapped through that component.
 */
package com.priravik.priravik.utils.applinks;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A component activity whose view models come from the activity component, as Hilt's generated
 * activity bases give them. It has no injected fields.
 */
public abstract class BaseComponentActivity extends ComponentActivity implements GeneratedComponentManager {
  /**
   * Volatile, so a thread that skips the lock in componentManager never sees a partly built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so two racing callers still create only one manager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager, so the first call also builds the manager.
    return componentManager().generatedComponent();
  }

  /** With fitSystemWindows false the content is drawn behind the status and navigation bars. */
  protected void setupWindow(boolean fitSystemWindows) {
    WindowCompat.setDecorFitsSystemWindows(getWindow(), fitSystemWindows);
  }
}
