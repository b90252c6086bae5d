/*
 * An abstract Hilt ViewModelComponent that also exposes the entry point for view model factories.
 */
package app.di;

public abstract class BaseWorkerComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
