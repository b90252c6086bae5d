package com.priravik.priravik.feature.loader;

// Lets the component that lists this injector serve LoaderActivity_GeneratedInjector's cast.
public interface LoaderActivityInjector extends LoaderActivity_GeneratedInjector {
}
