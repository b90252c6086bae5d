package com.priravik.priravik.feature.main;

// Lets the component that lists this injector serve MainActivity_GeneratedInjector's cast.
public interface MainActivityInjector extends MainActivity_GeneratedInjector {
}
