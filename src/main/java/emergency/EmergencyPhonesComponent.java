/*
 * Declares the hook a component implements to inject an EmergencyPhonesFragment.
 */
package emergency;

public interface EmergencyPhonesComponent {
    void injectEmergencyPhones(EmergencyPhonesFragment fragment);
}
