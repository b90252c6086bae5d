/*
 * Gives the favorites fragment field injection. Either onAttach overload wraps the host context in
 * a component context and then runs inject(). inject() casts the component to
 * FavoritesFragment_GeneratedInjector, imported from the shared package, and passes the fragment,
 * cast to FavoritesFragment. The null check on componentContext and the injected flag keep
 * wrapping and injection to one time each, even when both overloads run. getContext() and the
 * cloned inflater expose wrapped contexts, so lookups through them reach the component.
 */
package com.priravik.priravik.feature.main.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.DialogHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import shared.FavoritesFragment_GeneratedInjector;

// Generated class from Hilt to add injection to FavoritesFragment
public abstract class Hilt_FavoritesFragment extends DialogHolder {
  /**
   * Built on the first attach and reused afterward, so every caller sees the same wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the unwrapped context once, when the wrapper is built; it decides whether
      // getContext() may return the wrapper while detached.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null, so this returns null unless the fix is disabled;
    // in that case the kept wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned over a wrapper, so views inflated by this fragment resolve the
    // component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (injected) { return; }
    // Set before the injector call; a later attach returns early and leaves the fields as first
    // injected.
    injected = true;
    ((FavoritesFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFavoritesFragment((FavoritesFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws if this attach is to a different activity than the one the kept wrapper was built on.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
