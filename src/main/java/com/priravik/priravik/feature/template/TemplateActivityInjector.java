package com.priravik.priravik.feature.template;

// No screen of this injector is part of the app, so it injects nothing.
public interface TemplateActivityInjector {
}
