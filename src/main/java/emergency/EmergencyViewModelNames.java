/*
 * Assembles the emergency phones view model's class name from its package and its simple name.
 * EmergencyPhonesViewModelKey returns this result as the view model key.
 */
package emergency;

public final class EmergencyViewModelNames {

    /**
     * Yields exactly "com.priravik.priravik.feature.emergency.EmergencyPhonesViewModel", the fully
     * qualified class name.
     */
    public static String viewModelClassName() {
        final StringBuilder builder = new StringBuilder();
        builder.append("com.priravik.priravik.feature.emergency");
        builder.append(".");
        builder.append("EmergencyPhonesViewModel");
        return builder.toString();
    }
}
