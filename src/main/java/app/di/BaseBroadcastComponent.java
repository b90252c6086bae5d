package app.di;

import app.core.AppComponent;

import receivers.NotificationReceiverInjector;
import receivers.ScheduledNotificationReceiverInjector;

/**
 * Implements AppInjector and both receiver injectors, so one instance can satisfy the
 * application's cast and the receivers' casts.
 */
public abstract class BaseBroadcastComponent implements AppInjector, AppComponent, NotificationReceiverInjector, ScheduledNotificationReceiverInjector, dd.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, jd.a_2 {
}
