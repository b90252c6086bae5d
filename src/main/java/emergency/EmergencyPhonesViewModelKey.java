package emergency;

import kd.b_2;

import se.a_2;

public final class EmergencyPhonesViewModelKey implements a_2 {
    /**
     * The key depends only on the name from EmergencyViewModelNames.
     */
    public static String viewModelKey() {
        String name = EmergencyViewModelNames.viewModelClassName();
        return b_2.d(name);
    }
}
