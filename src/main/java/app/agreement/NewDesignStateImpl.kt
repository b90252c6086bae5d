/*
 * Decides whether the new order-screen design is shown. The answer is computed lazily once and
 * recomputed only when refresh is called.
 */
package app.agreement

import app.debug.DebugManagerWrapper
import app.extensions.orFalse
import app.notification.FeatureUtils
import app.settings.DeveloperSettings
import app.storage.AuthDataRepository
import com.priravik.tools.remoteconfig.RemoteConfigManager
import java.util.concurrent.atomic.AtomicBoolean

class NewDesignStateImpl(
    private val authDataRepository: AuthDataRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val debugManagerWrapper: DebugManagerWrapper?
) : NewDesignState {

    /**
     * The first call to isEnabled or refresh computes the value, and the AtomicBoolean lets
     * refresh replace it later without rebuilding the lazy.
     */
    private val enabledFlag = lazy {
        AtomicBoolean(calculate())
    }

    private fun calculate(): Boolean {
        val accountFlag = authDataRepository.authData?.flags?.showNewDesign
        val remoteValue = remoteConfigManager.getCachedString("needShowNewDesignForCreateOrderScreen")

        // Debug mode takes precedence. Otherwise remote value "2" enables the design for everyone,
        // "1" follows the account's showNewDesign flag (null counts as false), and any other value
        // disables it.
        return when {
            DeveloperSettings.getInstance().isDebugEnabled() ->
                FeatureUtils.isNewDesignEnabled(debugManagerWrapper)

            remoteValue == "2" ->
                true

            remoteValue == "1" ->
                accountFlag.orFalse()

            else -> false
        }
    }

    override fun refresh() {
        enabledFlag.value.set(calculate())
    }

    override fun isEnabled(): Boolean {
        return enabledFlag.value.get()
    }

}
