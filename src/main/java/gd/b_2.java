package gd;

import java.util.Set;

public final class b_2 implements se.a_2 {
    /**
     * Builds the holder from the given key set and component builder.
     */
    public static a_2.c_2 a(Set<String> viewModelKeys, fd.e_2 viewModelComponentBuilder) {
        return new a_2.c_2(viewModelKeys, viewModelComponentBuilder);
    }
}
