/*
 * Process-wide feature switches: a volatile set-price flag with a Java getter, and the new-design
 * state read from an optional debug manager.
 */
package app.notification

import app.debug.DebugManagerWrapper

object FeatureUtils {

    /** Process-wide switch: the order button asks the user for a price. */
    @Volatile
    @JvmStatic
    var setPriceEnabled: Boolean = false

    @JvmStatic
    fun isSetPriceEnabled(): Boolean = setPriceEnabled

    /** The debug override of the new design; false without a debug manager. */
    @JvmStatic
    fun isNewDesignEnabled(debugManagerWrapper: DebugManagerWrapper?): Boolean =
        debugManagerWrapper?.debugManager?.isNewDesignEnabled == true
}
