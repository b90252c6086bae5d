/*
 * Supplies static setters that place a NotificationCenter and a PushMessagesInteractor into a
 * NotificationBroadcastReceiver's fields. Each write replaces whatever the field held, and a null
 * receiver throws NullPointerException.
 */
package receivers;

import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver;

import app.notification.NotificationCenter;

import app.orders.PushMessagesInteractor;

public final class NotificationReceiverFieldInjector {

    public static void setNotificationCenter(NotificationBroadcastReceiver instance, NotificationCenter notificationCenter) {
        instance.notificationCenter = notificationCenter;
    }

    public static void setPushMessagesInteractor(NotificationBroadcastReceiver instance, PushMessagesInteractor pushMessagesInteractor) {
        instance.pushMessagesInteractor = pushMessagesInteractor;
    }

}
