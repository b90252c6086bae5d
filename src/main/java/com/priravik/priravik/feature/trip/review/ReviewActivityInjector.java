package com.priravik.priravik.feature.trip.review;

// No screen of this injector is part of the app, so it injects nothing.
public interface ReviewActivityInjector {
}
