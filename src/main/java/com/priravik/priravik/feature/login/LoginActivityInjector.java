package com.priravik.priravik.feature.login;

// Lets the component that lists this injector serve LoginActivity_GeneratedInjector's cast.
public interface LoginActivityInjector extends LoginActivity_GeneratedInjector {
}
