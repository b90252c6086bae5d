/*
 * Writes the interactor into the fragment's field. The fragment must be non-null; a null
 * interactor is stored as given.
 */
package emergency;

import app.interactors.EmergencyPhonesInteractor;

public final class EmergencyPhonesFieldInjector {

    public static void setEmergencyPhonesInteractor(EmergencyPhonesFragment instance, EmergencyPhonesInteractor emergencyPhonesInteractor) {
        instance.emergencyPhonesInteractor = emergencyPhonesInteractor;
    }

}
