package com.priravik.priravik.feature.other.web;

// No screen of this injector is part of the app, so it injects nothing.
public interface WebFragmentInjector {
}
