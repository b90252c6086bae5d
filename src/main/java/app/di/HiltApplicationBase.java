package app.di;

import com.priravik.priravik.CloneApplication;
import com.priravik.priravik.PriravikApplication;

public abstract class HiltApplicationBase extends PriravikApplication implements jd.c_2 {
    @Override
    public final Object p() {
        // Delegates to the component manager, which builds the component only once.
        return componentManager().p();
    }

    // Builds the application component lazily, on first request.
    private final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.f_2() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new hd.a_2(HiltApplicationBase.this))
                            .build();
                }
            });

    public final dagger.hilt.android.internal.managers.d_2 componentManager() {
        return componentManager;
    }

    private boolean injected = false;

    protected void inject() {
        // The guard makes repeated calls harmless, so the application is injected at most once.
        if (!injected) {
            injected = true;
            ((AppInjector) p()).inject((CloneApplication) jd.e_2.a(this));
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
