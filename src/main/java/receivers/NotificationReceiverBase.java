/*
 * Serves as the base for NotificationBroadcastReceiver. It injects the receiver's fields from the
 * application's component the first time onReceive runs. It does nothing else with the broadcast.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver;

public abstract class NotificationReceiverBase extends BroadcastReceiver {
        /**
         * Volatile, so the unlocked first check sees an injection another thread completed. The
         * locked second check stops two threads from both injecting.
         */
        private volatile boolean injected = false;
        private final Object lock = new Object();
        private final boolean enabled = false;

    // Injects the receiver once, on the first broadcast it gets.
    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((NotificationReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationReceiver((NotificationBroadcastReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                    // Set only after the injection call returns, so if that call throws, the next
                    // broadcast tries again. The cast requires the runtime object to be a
                    // NotificationBroadcastReceiver.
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
