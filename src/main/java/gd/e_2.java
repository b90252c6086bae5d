package gd;

import bd.c_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Lifecycle of a ViewModel's component; notifies its listeners when the ViewModel is cleared.
 */
public final class e_2
        implements bd.a_2, c_2 {

    /**
     * Being a HashSet, a listener added twice is notified once, in no fixed order.
     */
    private final Set<id.a_2> a = new HashSet<>();
    private boolean b = false;

    /**
     * Marks this lifecycle as cleared and notifies every listener.
     */
    public void a() {
        ed.b_2.a();
        b = true;
        for (id.a_2 listener : a) {
            listener.a();
        }
    }
}
