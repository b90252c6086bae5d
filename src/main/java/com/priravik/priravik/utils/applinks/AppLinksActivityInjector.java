package com.priravik.priravik.utils.applinks;

// No screen of this injector is part of the app, so it injects nothing.
public interface AppLinksActivityInjector {
}
