/*
 * Tests how NewDesignStateImpl combines the remote config value, the account's
 * LoginFlags.showNewDesign and the developer debug settings into isEnabled. Each check first
 * writes the remote value and the account flag and then builds a new state, because a built state
 * keeps its result until refresh is called. tearDown turns debug mode off, since DeveloperSettings
 * is a process-wide singleton.
 */
package app.agreement

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.core.AppComponent
import app.settings.DeveloperSettings
import app.storage.AuthData
import app.storage.AuthDataRepository
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.struct.LoginFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewDesignStateImplTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val authDataRepository = AuthDataRepository(app)

    /** The value the remote config service delivered. */
    private fun remote(value: String?) {
        // commit rather than apply, so the value is stored before the state is built and reads it.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
            .putString("needShowNewDesignForCreateOrderScreen", value).commit()
    }

    private fun account(showNewDesign: Boolean?) {
        authDataRepository.authData = AuthData(LoginFlags(showNewDesign = showNewDesign))
    }

    private fun newDesignState(): NewDesignState =
        NewDesignStateImpl(authDataRepository, AppComponent.getInstance(app).remoteConfigManager, app.debugManagerWrapper)

    @After
    fun tearDown() {
        DeveloperSettings.getInstance().debugEnabled = false
    }

    @Test
    fun remoteValueTwoEnablesOneFollowsTheAccountOthersDisable() {
        // Each triple holds the remote value, the account flag and the expected result: "2"
        // enables whatever the flag says, "1" enables only when the flag is true (null counts as
        // false), and "0" or no value disables.
        val cases = listOf(
            Triple("2", false, true),
            Triple("1", true, true),
            Triple("1", false, false),
            Triple("1", null, false),
            Triple("0", true, false),
            Triple(null, true, false)
        )
        for ((value, flag, expected) in cases) {
            remote(value)
            account(flag)
            // The message names the failing case, because all cases share one test.
            assertEquals("remote $value, account $flag", expected, newDesignState().isEnabled())
        }
    }

    @Test
    fun debugModeOverridesTheRemoteValue() {
        remote("2")
        // In debug mode the debug manager's own new-design switch decides, so the remote "2" no
        // longer enables the new design.
        DeveloperSettings.getInstance().debugEnabled = true
        assertFalse(newDesignState().isEnabled())

        remote("0")
        // Turning that switch on enables the new design even though the remote value is "0".
        app.debugManagerWrapper.debugManager!!.isNewDesignEnabled = true
        assertTrue(newDesignState().isEnabled())
    }

    @Test
    fun refreshRecomputes() {
        remote("0")
        val state = newDesignState()
        assertFalse(state.isEnabled())

        remote("2")
        // The state still holds the value it computed at construction.
        assertFalse(state.isEnabled())
        state.refresh()
        assertTrue(state.isEnabled())
    }
}
