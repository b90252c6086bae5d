package gd;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Set;

public final class b_2 {
    /**
     * Builds the holder from the given key set and component builder.
     */
    public static a_2.c_2 a(Set<String> viewModelKeys, ViewModelComponentBuilder viewModelComponentBuilder) {
        return new a_2.c_2(viewModelKeys, viewModelComponentBuilder);
    }
}
