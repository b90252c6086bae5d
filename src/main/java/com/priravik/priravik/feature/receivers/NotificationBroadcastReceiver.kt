package com.priravik.priravik.feature.receivers

import app.notification.NotificationCenter
import app.orders.PushMessagesInteractor
import receivers.NotificationReceiverBase

/** Receives the dismissal of the app's notifications. */
class NotificationBroadcastReceiver : NotificationReceiverBase() {

    lateinit var notificationCenter: NotificationCenter

    lateinit var pushMessagesInteractor: PushMessagesInteractor

    companion object {
        const val extraCancelled = "extraCancelled"
        const val extraRestore = "extraRestore"
        const val extraUuids = "extraUuids"
    }
}
