/*
 * Declares the hook a component uses to fill a ScheduledNotificationReceiver's fields.
 */
package receivers;

import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver;

public interface ScheduledNotificationReceiverInjector {
    void injectScheduledNotificationReceiver(ScheduledNotificationReceiver receiver);
}
