package app.di;

/**
 * Abstract type that only gathers the listed interfaces and declares no members.
 */
public abstract class BaseFragmentComponent implements cd.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, jd.a_2 {
}
