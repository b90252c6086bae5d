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
 * The DebugManagerWrapper is stored in remoteSettings and the NotificationCenter in navigator,
 * whatever the parameter names suggest.
 */
public final class ApplicationFieldInjector {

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

    public static void setRemoteSettings(PriravikApplication instance, DebugManagerWrapper remoteSettings) {
        instance.remoteSettings = remoteSettings;
    }

    public static void setNavigator(PriravikApplication instance, NotificationCenter navigator) {
        instance.navigator = navigator;
    }

    public static void setRemoteConfig(PriravikApplication instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
