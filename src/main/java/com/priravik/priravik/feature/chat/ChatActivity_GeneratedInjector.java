/*
 * Declares a single method that takes the ChatActivity instance to be injected.
 */
package com.priravik.priravik.feature.chat;

// The component that the Hilt base casts to; it sets the fields of ChatActivity.
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
