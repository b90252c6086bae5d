package com.priravik.priravik.feature.receivers

import app.notification.NotificationCenter
import app.orders.AuthInteractor
import receivers.ScheduledNotificationReceiverBase

/** Receives the push messages that ScheduledNotificationService broadcasts. */
class ScheduledNotificationReceiver : ScheduledNotificationReceiverBase() {

    lateinit var authInteractor: AuthInteractor

    lateinit var notificationCenter: NotificationCenter
}
