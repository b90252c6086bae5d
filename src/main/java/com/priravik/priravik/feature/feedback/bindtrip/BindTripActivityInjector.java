package com.priravik.priravik.feature.feedback.bindtrip;

// No screen of this injector is part of the app, so it injects nothing.
public interface BindTripActivityInjector {
}
