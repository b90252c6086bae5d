package com.priravik.priravik.feature.chat;

// Lets the component that lists this injector serve ChatActivity_GeneratedInjector's cast.
public interface ChatActivityInjector extends ChatActivity_GeneratedInjector {
}
