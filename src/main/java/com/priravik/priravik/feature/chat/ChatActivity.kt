/*
 * Empty activity; everything it does comes from HiltChatActivity.
 */
package com.priravik.priravik.feature.chat

class ChatActivity : HiltChatActivity()
