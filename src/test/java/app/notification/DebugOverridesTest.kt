/*
 * Tests two places where debug settings take precedence over live values. The remote config
 * manager returns a debug config item's value instead of the stored remote value, and an item
 * whose value is null lets the remote value through. DeviceInfoProvider reads the SIM country and
 * MCC from the telephony service until the debug manager marks them overridden.
 */
package app.notification

import android.content.Context
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import app.core.AppComponent
import com.priravik.priravik.PriravikApplication
import debug.DebugConfigItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugOverridesTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    /**
     * The application's own debug manager, so changes to it reach the config manager and the
     * provider used below.
     */
    private val debugManager = app.debugManagerWrapper.debugManager!!

    @Test
    fun debugConfigItemShadowsTheRemoteValueAndAMissingOneFallsThrough() {
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("showDebtInfo", "true").putString("needShowNewDesignForCreateOrderScreen", "1")
            .putString("other", "remote").commit()
        debugManager.configItems = listOf(
            DebugConfigItem("showDebtInfo", "false"),
            DebugConfigItem("needShowNewDesignForCreateOrderScreen", null)
        )
        val remoteConfig = AppComponent.getInstance(app).remoteConfigManager

        // The cached getter and the suspending getter both honour the override.
        assertEquals("false", remoteConfig.getCachedString("showDebtInfo"))
        assertEquals("false", runBlocking { remoteConfig.getString("showDebtInfo") })
        assertEquals("1", remoteConfig.getCachedString("needShowNewDesignForCreateOrderScreen"))
        // A key with no debug item is read straight from the stored remote values.
        assertEquals("remote", remoteConfig.getCachedString("other"))
        assertEquals("remote", runBlocking { remoteConfig.getString("other") })
    }

    @Test
    fun deviceInfoProviderPrefersOverriddenDebugValues() {
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setNetworkOperator("25001")
        telephony.setNetworkCountryIso("ru")
        val provider = DeviceInfoProvider(app, debugManager)
        // Setting debug values alone changes nothing until the override flags are set.
        debugManager.simCountryIso = "debug-device"
        debugManager.mcc = "510"

        // With no SIM country set, the country comes from the network ISO "ru", upper-cased; the
        // MCC is the first three digits of the operator "25001".
        assertEquals("RU", provider.getSimCountryIso())
        assertEquals("250", provider.getMcc())
        telephony.setSimCountryIso("kz")
        // Once a SIM country exists it wins over the network country.
        assertEquals("KZ", provider.getSimCountryIso())

        debugManager.isSimCountryIsoOverridden = true
        debugManager.isMccOverridden = true
        assertEquals("debug-device", provider.getSimCountryIso())
        assertEquals("510", provider.getMcc())

        // A null debug country falls back to the telephony value even while the override flag is
        // on.
        debugManager.simCountryIso = null
        assertEquals("KZ", provider.getSimCountryIso())
    }
}
