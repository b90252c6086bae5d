/*
 * Static setters fill a ScheduledNotificationReceiver's AuthInteractor and NotificationCenter
 * fields. The two calls can run in either order, because each one writes a separate field.
 */
package receivers;

import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver;

import app.notification.NotificationCenter;

import app.orders.AuthInteractor;

public final class ScheduledNotificationReceiverFieldInjector {

    /**
     * The AuthInteractor is stored in authInteractor, without any check.
     */
    public static void setAuthInteractor(ScheduledNotificationReceiver instance, AuthInteractor authInteractor) {
        instance.authInteractor = authInteractor;
    }

    /**
     * A null receiver throws NullPointerException on the write, while a null NotificationCenter is
     * stored as given and overwrites any earlier value.
     */
    public static void setNotificationCenter(ScheduledNotificationReceiver instance, NotificationCenter notificationCenter) {
        instance.notificationCenter = notificationCenter;
    }

}
