package com.priravik.priravik.feature.profile.required;

// No screen of this injector is part of the app, so it injects nothing.
public interface RequiredProfileFragmentInjector {
}
