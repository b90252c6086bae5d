/*
 * Gives bottom sheets Hilt injection by hand: on attach, the fragment wraps its context in a
 * component context, builds the fragment component once and injects itself through
 * BottomSheetInjector. getContext, the layout inflater and the default ViewModel factory all route
 * through that component, so views and view models see the same bindings.
 */
package app.offerdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.BottomSheetInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bottom sheet base that gets its fields from the fragment component on attach, as Hilt's
 * generated fragment bases do. Subclasses must be WaitDriverOfferDialog, since inject() casts to it.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Created lazily by ensureContext and kept for the fragment's life.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile for double-checked locking in componentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps inject to one run, though both onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while detached instead of building a wrapper around a null context.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with the component context so views inflated here can reach the
    // fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked: the lock is taken only while the manager is still unset.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is never reset, so a reattached fragment keeps its first injection.
      injected = true;
      ((BottomSheetInjector) generatedComponent()).injectWaitDriverOfferDialog(UnsafeCasts.<WaitDriverOfferDialog>unsafeCast(this));
    }
  }

  /** True while the fragment is attached, not being removed, and its activity is not finishing. */
  protected boolean isAlive() {
    FragmentActivity activity = getActivity();
    return isAdded() && !isRemoving() && !isDetached() && activity != null && !activity.isFinishing();
  }
}
