/*
 * Supplies one static setter per injected PriravikApplication field. An injection routine can call
 * them in any order, since each setter writes only its own field and replaces whatever the field
 * held before.
 */
package app.di;

import com.priravik.priravik.PriravikApplication;
import com.priravik.priravik.feature.preferences.Preferences;
import com.priravik.tools.remoteconfig.RemoteConfigManager;

import app.analytics.Analytics;
import app.debug.DebugManagerWrapper;
import app.orders.SessionInteractor;
import app.notification.NotificationCenter;
import app.storage.Storage;

/**
 * Static setters write dependencies straight into PriravikApplication's fields, with no null check.
 */
public final class ApplicationFieldInjector {

    /**
     * The instance must be non-null, or the field write throws NullPointerException. A null
     * dependency is stored as given. The target fields must stay visible to package app.di, or
     * these assignments no longer compile.
     */
    public static void setStorage(PriravikApplication instance, Storage storage) {
        instance.storage = storage;
    }

    public static void setPreferences(PriravikApplication instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void setAnalytics(PriravikApplication instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void setSession(PriravikApplication instance, SessionInteractor session) {
        instance.session = session;
    }

    public static void setDebugManagerWrapper(PriravikApplication instance, DebugManagerWrapper debugManagerWrapper) {
        instance.debugManagerWrapper = debugManagerWrapper;
    }

    public static void setNotificationCenter(PriravikApplication instance, NotificationCenter notificationCenter) {
        instance.notificationCenter = notificationCenter;
    }

    public static void setRemoteConfig(PriravikApplication instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
