package app.orders

import com.priravik.priravik.struct.CodeResponse
import com.priravik.priravik.struct.LoginFlags
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.SendCodeTypes
import com.priravik.priravik.struct.User

interface AuthInteractor {

    /**
     * Flags of the signed-in account; null before sign-in.
     */
    fun getLoginFlags(): LoginFlags?

    suspend fun loadSendCodeTypes(user: User?): SendCodeTypes?

    /**
     * Asks the server to send a login code to [phone]. [resend] tells a repeated request.
     */
    suspend fun sendCode(
        user: User?, phone: String, kind: SendCodeType.Kind?, isDefault: Boolean, resend: Boolean,
        lastFirebaseError: Throwable?
    ): CodeResponse?
}
