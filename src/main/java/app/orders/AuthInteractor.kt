/*
 * Sign-in contract: login flags and signed-in state are plain reads, while the hello handshake,
 * loading code delivery types and sending a login code suspend, so they must run in a coroutine.
 * The user arguments accept null, and loadSendCodeTypes and sendCode may return null instead of a
 * result.
 */
package app.orders

import com.priravik.priravik.struct.CodeResponse
import com.priravik.priravik.struct.LoginFlags
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.SendCodeTypes
import com.priravik.priravik.struct.User
import settings.SettingsResponse

interface AuthInteractor {

    /**
     * Flags of the signed-in account; null before sign-in.
     */
    fun getLoginFlags(): LoginFlags?

    /** True while an account is signed in on this device. */
    fun isSignedIn(): Boolean

    /**
     * Says hello to the server with the signed-in account (none for a new user); unless the server knows the
     * session, it ends on this device. Then loads the server settings, kept in memory as "Settings", and returns them.
     */
    suspend fun hello(): SettingsResponse

    suspend fun loadSendCodeTypes(user: User?): SendCodeTypes?

    /**
     * Asks the server to send a login code to [phone]. [resend] tells a repeated request.
     */
    suspend fun sendCode(
        user: User?, phone: String, kind: SendCodeType.Kind?, isDefault: Boolean, resend: Boolean,
        lastFirebaseError: Throwable?
    ): CodeResponse?
}
