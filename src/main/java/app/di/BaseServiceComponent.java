/*
 * Combines Hilt's ServiceComponent with the injection contracts for the push, general and tracking
 * services.
 */
package app.di;

public abstract class BaseServiceComponent implements com.priravik.push.google.GooglePushServiceInjector,
        com.priravik.priravik.feature.services.ServiceInjector,
        com.priravik.priravik.feature.services.tracking.TrackingServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
