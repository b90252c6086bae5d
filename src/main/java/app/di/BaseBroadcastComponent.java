/*
 * Combines app-wide contracts into one generated component type. It covers application injection
 * through AppInjector and both notification receiver injectors. It also exposes Hilt entry points
 * for building activity-retained and service components and for the fragment context fix.
 */
package app.di;

import app.core.AppComponent;

import receivers.NotificationReceiverInjector;
import receivers.ScheduledNotificationReceiverInjector;

public abstract class BaseBroadcastComponent implements AppInjector, AppComponent, NotificationReceiverInjector, ScheduledNotificationReceiverInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
