/*
 * Backs sign-in: the sign-in state comes from AuthDataRepository, and the server calls run on
 * Dispatchers.IO and return the server's result unchanged. hello is the call that caches the
 * server settings under "Settings", where SettingsInteractor reads them.
 */
package app.orders

import app.cache.MemoryCache
import app.storage.AuthDataRepository
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthInteractorImpl(
    private val serverApi: TaxiApi,
    private val authDataRepository: AuthDataRepository,
    private val memoryCache: MemoryCache
) : AuthInteractor {

    override fun getLoginFlags() = authDataRepository.authData?.flags

    override fun isSignedIn() = authDataRepository.authData != null

    override suspend fun hello() = withContext(Dispatchers.IO) {
        // A refused hello erases the stored account, so isSignedIn and getLoginFlags answer as
        // signed out from then on. With no account, an empty User is sent.
        if (!serverApi.hello(authDataRepository.authData?.user ?: User()).success) authDataRepository.authData = null
        serverApi.getSettings().also { memoryCache["Settings"] = it }
    }

    override suspend fun loadSendCodeTypes(user: User?) = withContext(Dispatchers.IO) {
        serverApi.getSendCodeTypes(user)
    }

    override suspend fun sendCode(
        user: User?, phone: String, kind: SendCodeType.Kind?, isDefault: Boolean, resend: Boolean,
        lastFirebaseError: Throwable?
    ) = withContext(Dispatchers.IO) {
        serverApi.sendAuthCode(user, phone, kind, isDefault, lastFirebaseError)
    }
}
