package com.priravik.priravik.feature.receivers

import android.content.Context
import android.content.Intent
import app.notification.NotificationCenter
import app.orders.PushMessagesInteractor
import kotlinx.coroutines.runBlocking
import receivers.NotificationReceiverBase

/** Receives the dismissal of the app's notifications. */
class NotificationBroadcastReceiver : NotificationReceiverBase() {

    lateinit var notificationCenter: NotificationCenter

    lateinit var pushMessagesInteractor: PushMessagesInteractor

    /** A dismissed push notification takes its messages with it; a dismissed active one comes back when asked to. */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val uuids = intent.getStringArrayListExtra(extraUuids)
        if (!uuids.isNullOrEmpty()) {
            runBlocking { pushMessagesInteractor.removeMessagesByUuid(uuids) }
        } else if (intent.getBooleanExtra(extraRestore, false)) {
            notificationCenter.refreshActiveNotification(0)
        }
    }

    companion object {
        const val extraCancelled = "extraCancelled"
        const val extraRestore = "extraRestore"
        const val extraUuids = "extraUuids"
    }
}
