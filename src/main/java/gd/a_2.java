package gd;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class a_2 {

    public static ViewModelProvider.Factory a(ComponentActivity context, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(context, a_3.class).a().a(context, delegateFactory);
    }

    public static ViewModelProvider.Factory b(Fragment context, ViewModelProvider.Factory delegateFactory) {
        return EntryPoints.get(context, b_2.class).a().b(context, delegateFactory);
    }

    public interface a_3 {
        c_2 a();
    }

    public interface b_2 {
        c_2 a();
    }

    public static final class c_2 {
        private final ViewModelComponentBuilder b;
        private final Set<String> a;

        c_2(Set<String> viewModelKeys, ViewModelComponentBuilder viewModelComponentBuilder) {
            a = viewModelKeys;
            b = viewModelComponentBuilder;
        }

        private ViewModelProvider.Factory c(ViewModelProvider.Factory factory) {
            // Wraps the default factory, so view models outside the key set are still created by
            // it.
            return new d_2(a, Preconditions.checkNotNull(factory), b);
        }

        /**
         * The activity and fragment arguments go unused; both paths build the same factory around
         * the given default.
         */
        ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory defaultFactory) {
            return c(defaultFactory);
        }

        ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory defaultFactory) {
            return c(defaultFactory);
        }
    }

}
