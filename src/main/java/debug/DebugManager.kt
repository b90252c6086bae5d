/*
 * Holds debug overrides as plain mutable fields; each Overridden flag sits beside the value it
 * guards.
 */
package debug

/** Debug overrides of device values, the design flag and remote config items. */
class DebugManager(
    var isSimCountryIsoOverridden: Boolean = false,
    var simCountryIso: String? = null,
    var isMccOverridden: Boolean = false,
    var mcc: String? = null,
    var isNewDesignEnabled: Boolean = false,
    var configItems: List<DebugConfigItem>? = null
)

data class DebugConfigItem(val key: String, val value: String? = null)
