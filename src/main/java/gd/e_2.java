package gd;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Set;

/**
 * Lifecycle of a ViewModel's component; notifies its listeners when the ViewModel is cleared.
 */
public final class e_2
        implements ActivityRetainedLifecycle, ViewModelLifecycle {

    /**
     * Being a HashSet, a listener added twice is notified once, in no fixed order.
     */
    private final Set<RetainedLifecycle.OnClearedListener> a = new HashSet<>();
    private boolean b = false;

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        c();
        a.add(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        c();
        a.remove(listener);
    }

    /**
     * Marks this lifecycle as cleared and notifies every listener.
     */
    public void a() {
        ThreadUtil.ensureMainThread();
        b = true;
        for (RetainedLifecycle.OnClearedListener listener : a) {
            listener.onCleared();
        }
    }

    // Listeners may not change once the lifecycle is cleared.
    private void c() {
        if (b) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and"
                    + " onCleared(). This can happen when posting to the Main thread from a background thread, which"
                    + " is not supported.");
        }
    }
}
