package com.priravik.push.google;

// Lets the component that lists this injector serve HiltPushService_GeneratedInjector's cast.
public interface GooglePushServiceInjector extends HiltPushService_GeneratedInjector {
}
