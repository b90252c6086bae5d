/*
 * Supplies the emergency phones view model's class name as its key, throwing if that name is null.
 */
package emergency;

import dagger.internal.Preconditions;

public final class EmergencyPhonesViewModelKey {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(EmergencyViewModelNames.viewModelClassName());
    }
}
