package com.priravik.priravik.feature.trip.cancel.penalty;

// No screen of this injector is part of the app, so it injects nothing.
public interface PenaltyActivityInjector {
}
