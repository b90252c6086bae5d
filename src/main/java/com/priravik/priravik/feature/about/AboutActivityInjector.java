package com.priravik.priravik.feature.about;

// Lets the component that lists this injector serve AboutActivity_GeneratedInjector's cast.
public interface AboutActivityInjector extends AboutActivity_GeneratedInjector {
}
