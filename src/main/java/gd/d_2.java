package gd;

import androidx.annotation.NonNull;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0_2;

import java.util.Map;
import java.util.Set;

public final class d_2 implements w0_2.b_2 {
    // The names of the @HiltViewModel-annotated ViewModel classes.
    private final Set<String> a;
    private final w0_2.b_2 b;
    private final androidx.lifecycle.a_2 c;

    /**
     * Creates a factory for Hilt ViewModels, with a fallback to the given delegate factory for other ViewModels.
     *
     * @param delegateFactory The fallback delegate factory.
     * @param viewModelComponentBuilder The Hilt component builder to build the required ViewModel component.
     */
    public d_2(
            @NonNull
            Set<String> viewModelKeys,
            @NonNull
            w0_2.b_2 delegateFactory, @NonNull
            fd.e_2 viewModelComponentBuilder) {
        a = viewModelKeys;
        b = delegateFactory;
        c = new androidx.lifecycle.a_2() {
            @NonNull
            @Override
            protected <T extends t0_2> T e(@NonNull String key, @NonNull Class<T> modelClass, @NonNull l0_2 handle) {
                // Each creation builds its own component from the handle, with a fresh notifier,
                // so no two view models share one.
                e_2 viewModelLifecycleNotifier = new e_2();
                Map<String, se.a_2<t0_2>> viewModelProviders = ad.a_2.a(
                        viewModelComponentBuilder.b(handle)
                                .a(viewModelLifecycleNotifier)
                                .build(),
                        b_2.class
                ).a();
                // The lookup uses getName(), the binary name: a nested class appears as
                // "Outer$Inner", so keys must use that form.
                se.a_2<t0_2> viewModelProvider = viewModelProviders.get(modelClass.getName());
                // A name in the key set but absent from the provider map fails here; it does not
                // fall back to the delegate.
                if (viewModelProvider == null) {
                    throw new IllegalStateException(
                            "Expected the @HiltViewModel-annotated class '"
                                    + modelClass.getName()
                                    + "' to be available in the multi-binding of @HiltViewModelMap "
                                    + "but none was found.");
                }
                t0_2 viewModel = viewModelProvider.get();
                // Hands the view model a callback that marks its own notifier cleared and notifies
                // that notifier's listeners.
                viewModel.s(() -> viewModelLifecycleNotifier.a());
                return (T) viewModel;
            }
        };
    }

    @NonNull
    @Override
    public <T extends t0_2> T a(@NonNull Class<T> modelClass) {
        // Only names in the key set go to the Hilt path; anything else, even with a provider, goes
        // to the delegate.
        if (a.contains(modelClass.getName())) {
            return c.a(modelClass);
        } else {
            return b.a(modelClass);
        }
    }

    @NonNull
    @Override
    public <T extends t0_2> T b(@NonNull Class<T> modelClass, @NonNull u0.a_2 extras) {
        // The extras variant routes by the same name check as the single-argument method.
        if (a.contains(modelClass.getName())) {
            return c.b(modelClass, extras);
        } else {
            return b.b(modelClass, extras);
        }
    }

    /** Entry point to the providers of @HiltViewModel-annotated ViewModel classes, keyed by class name. */
    public interface b_2 {
        Map<String, se.a_2<t0_2>> a();
    }
}
