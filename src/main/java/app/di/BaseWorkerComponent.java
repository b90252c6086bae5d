package app.di;

/**
 * Abstract type combining the listed interfaces; it declares no members.
 */
public abstract class BaseWorkerComponent implements dagger.hilt.android.components.ViewModelComponent, gd.d_2.b_2, dagger.hilt.internal.GeneratedComponent {
}
