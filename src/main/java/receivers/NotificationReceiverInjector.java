/*
 * Declares the hook a component uses to fill a NotificationBroadcastReceiver's fields.
 */
package receivers;

import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver;

public interface NotificationReceiverInjector {
    void injectNotificationReceiver(NotificationBroadcastReceiver receiver);
}
