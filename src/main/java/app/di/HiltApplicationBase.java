/*
 * Makes the application its own Hilt component holder. The component manager builds the app
 * component from DaggerAppComponent, with an ApplicationContextModule wrapping this application.
 * onCreate then injects the application through AppInjector before the superclass logic runs.
 */
package app.di;

import com.priravik.priravik.CloneApplication;
import com.priravik.priravik.PriravikApplication;

public abstract class HiltApplicationBase extends PriravikApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Builds the application component lazily, on first request.
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltApplicationBase.this))
                            .build();
                }
            });

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * This is a plain field with no lock or volatile, so the guard relies on inject() being called
     * from the main thread, where onCreate runs.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so if that call throws, later inject()
            // calls will not retry.
            injected = true;
            ((AppInjector) generatedComponent()).inject((CloneApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection must precede super.onCreate(), so PriravikApplication's onCreate already sees
        // its injected fields.
        inject();
        super.onCreate();
    }
}
