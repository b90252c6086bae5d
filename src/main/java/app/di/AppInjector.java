/*
 * Declares the single hook through which the application component injects a CloneApplication.
 */
package app.di;

import com.priravik.priravik.CloneApplication;

public interface AppInjector {
    void inject(CloneApplication application);
}
