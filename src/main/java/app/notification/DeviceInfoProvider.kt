/*
 * Returns SIM country and MCC, taking debug-manager overrides when their flags are set and device
 * values otherwise.
 */
package app.notification

import android.content.Context
import com.priravik.tools.DeviceInfo
import debug.DebugManager

class DeviceInfoProvider(
    private val context: Context,
    private val debugManager: DebugManager?
) {

    fun getSimCountryIso(): String {
        return debugManager?.takeIf { it.isSimCountryIsoOverridden }?.simCountryIso
            ?: DeviceInfo.getSimCountryIso(context)
    }

    fun getMcc(): String? {
        // Unlike getSimCountryIso, an enabled override is returned even when its mcc is null.
        return if (debugManager != null && debugManager.isMccOverridden) {
            debugManager.mcc
        } else {
            DeviceInfo.getMCC(context)
        }
    }
}
