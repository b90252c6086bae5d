/*
 * Serves as the base for ScheduledNotificationReceiver. It fills the receiver's fields from the
 * application's component on the first broadcast it receives. Later broadcasts skip injection, and
 * onReceive performs no other work here.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priravik.priravik.feature.receivers.ScheduledNotificationReceiver;

public abstract class ScheduledNotificationReceiverBase extends BroadcastReceiver {
        /**
         * Read without the lock on every broadcast; volatile makes a finished injection visible to
         * other threads. The second check inside the lock stops a duplicate injection.
         */
        private volatile boolean injected = false;
        private final Object lock = new Object();
        private final boolean enabled = false;

    // Injects the receiver once, on the first broadcast it gets.
    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((ScheduledNotificationReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectScheduledNotificationReceiver((ScheduledNotificationReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                    // Written only after injection succeeds, so a thrown exception leaves the flag
                    // false and the next broadcast retries. The cast requires the runtime object
                    // to be a ScheduledNotificationReceiver.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
