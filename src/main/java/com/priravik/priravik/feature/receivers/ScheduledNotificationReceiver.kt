package com.priravik.priravik.feature.receivers

import android.content.Context
import android.content.Intent
import app.notification.NotificationCenter
import app.orders.AuthInteractor
import com.priravik.priravik.struct.PushMessage
import kotlinx.coroutines.runBlocking
import receivers.ScheduledNotificationReceiverBase

/** Receives the push messages that ScheduledNotificationService broadcasts. */
class ScheduledNotificationReceiver : ScheduledNotificationReceiverBase() {

    lateinit var authInteractor: AuthInteractor

    lateinit var notificationCenter: NotificationCenter

    /** Shows the message as a push, unless the user has signed in since it was scheduled. */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (authInteractor.isSignedIn()) return
        val pushMessage = intent.getParcelableExtra<PushMessage>("extraPushMessage") ?: return
        runBlocking { notificationCenter.processNewPushMessage(pushMessage) }
    }
}
