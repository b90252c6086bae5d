package gd;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class d_2 implements ViewModelProvider.Factory {
    // The names of the @HiltViewModel-annotated ViewModel classes.
    private final Set<String> a;
    private final ViewModelProvider.Factory b;
    private final AbstractSavedStateViewModelFactory c;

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
            ViewModelProvider.Factory delegateFactory, @NonNull
            ViewModelComponentBuilder viewModelComponentBuilder) {
        a = viewModelKeys;
        b = delegateFactory;
        c = new AbstractSavedStateViewModelFactory() {
            @NonNull
            @Override
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                // Each creation builds its own component from the handle, with a fresh notifier,
                // so no two view models share one.
                e_2 viewModelLifecycleNotifier = new e_2();
                Map<String, Provider<ViewModel>> viewModelProviders = EntryPoints.get(
                        viewModelComponentBuilder.savedStateHandle(handle)
                                .viewModelLifecycle(viewModelLifecycleNotifier)
                                .build(),
                        b_2.class
                ).a();
                // The lookup uses getName(), the binary name: a nested class appears as
                // "Outer$Inner", so keys must use that form.
                Provider<ViewModel> viewModelProvider = viewModelProviders.get(modelClass.getName());
                // A name in the key set but absent from the provider map fails here; it does not
                // fall back to the delegate.
                if (viewModelProvider == null) {
                    throw new IllegalStateException(
                            "Expected the @HiltViewModel-annotated class '"
                                    + modelClass.getName()
                                    + "' to be available in the multi-binding of @HiltViewModelMap "
                                    + "but none was found.");
                }
                ViewModel viewModel = viewModelProvider.get();
                // Hands the view model a callback that marks its own notifier cleared and notifies
                // that notifier's listeners.
                viewModel.addCloseable(() -> viewModelLifecycleNotifier.a());
                return (T) viewModel;
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only names in the key set go to the Hilt path; anything else, even with a provider, goes
        // to the delegate.
        if (a.contains(modelClass.getName())) {
            return c.create(modelClass);
        } else {
            return b.create(modelClass);
        }
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // The extras variant routes by the same name check as the single-argument method.
        if (a.contains(modelClass.getName())) {
            return c.create(modelClass, extras);
        } else {
            return b.create(modelClass, extras);
        }
    }

    /** Entry point to the providers of @HiltViewModel-annotated ViewModel classes, keyed by class name. */
    public interface b_2 {
        Map<String, Provider<ViewModel>> a();
    }
}
