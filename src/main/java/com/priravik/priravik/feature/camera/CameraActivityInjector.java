package com.priravik.priravik.feature.camera;

// Lets the component that lists this injector serve TakePhotoActivity_GeneratedInjector's cast.
public interface CameraActivityInjector extends TakePhotoActivity_GeneratedInjector {
}
