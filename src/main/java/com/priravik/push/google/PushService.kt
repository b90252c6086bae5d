/*
 * Forwards every received message to pushHandler, which must be assigned before the first one
 * arrives.
 */
package com.priravik.push.google

import com.google.firebase.messaging.RemoteMessage
import push.PushHandler

class PushService : HiltPushService() {

    lateinit var pushHandler: PushHandler

    override fun onMessageReceived(message: RemoteMessage) = pushHandler.handle(message)
}
