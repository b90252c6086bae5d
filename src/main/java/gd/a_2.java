package gd;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.w0_2;

import java.util.Set;

public final class a_2 {

    public static w0_2.b_2 a(ComponentActivity context, w0_2.b_2 delegateFactory) {
        return ad.a_2.a(context, a_3.class).a().a(context, delegateFactory);
    }

    public static w0_2.b_2 b(Fragment context, w0_2.b_2 delegateFactory) {
        return ad.a_2.a(context, b_2.class).a().b(context, delegateFactory);
    }

    public interface a_3 {
        c_2 a();
    }

    public interface b_2 {
        c_2 a();
    }

    public static final class c_2 {
        private final fd.e_2 b;
        private final Set<String> a;

        c_2(Set<String> viewModelKeys, fd.e_2 viewModelComponentBuilder) {
            a = viewModelKeys;
            b = viewModelComponentBuilder;
        }

        private w0_2.b_2 c(w0_2.b_2 factory) {
            // Wraps the default factory, so view models outside the key set are still created by
            // it.
            return new d_2(a, jd.d_2.b(factory), b);
        }

        /**
         * The activity and fragment arguments go unused; both paths build the same factory around
         * the given default.
         */
        w0_2.b_2 a(ComponentActivity activity, w0_2.b_2 defaultFactory) {
            return c(defaultFactory);
        }

        w0_2.b_2 b(Fragment fragment, w0_2.b_2 defaultFactory) {
            return c(defaultFactory);
        }
    }

}
