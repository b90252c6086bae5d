/*
 * Declares an abstract Hilt ActivityRetainedComponent. Through its entry points it can build
 * activity components and expose the activity-retained lifecycle.
 */
package app.di;

public abstract class BaseFragmentComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
