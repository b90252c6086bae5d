package receivers;

import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver;

import app.notification.NotificationCenter;

import app.orders.AuthInteractor;

public final class ScheduledNotificationReceiverFieldInjector {

    /**
     * The AuthInteractor named scheduledDependency is stored in authInteractor, without any check.
     */
    public static void setScheduledDependency(ScheduledNotificationReceiver instance, AuthInteractor scheduledDependency) {
        instance.authInteractor = scheduledDependency;
    }

    public static void setNotificationCenter(ScheduledNotificationReceiver instance, NotificationCenter notificationCenter) {
        instance.notificationCenter = notificationCenter;
    }

}
