package com.priravik.priravik.api

import javax.inject.Inject

/** The server's socket connection. */
class WebSocketService @Inject constructor()
