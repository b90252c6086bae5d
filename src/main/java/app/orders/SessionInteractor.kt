/*
 * Answers session questions from stored state. The user comes from AuthDataRepository on every
 * read, and edge-to-edge depends on both the device's Android version and the app's target SDK.
 */
package app.orders

import android.content.Context
import android.os.Build
import app.storage.AuthDataRepository
import com.priravik.priravik.struct.User

interface SessionInteractor {

    /** The signed-in user; null while nobody is signed in. */
    val user: User?

    /** True when the screens draw behind the system bars. */
    fun isEdgeToEdge(): Boolean
}

/** The session of the account signed in on this device. */
class SessionInteractorImpl(private val context: Context, private val authDataRepository: AuthDataRepository) : SessionInteractor {

    /**
     * Not cached, so a sign-in or sign-out through AuthDataRepository shows up on the next read.
     */
    override val user: User?
        get() = authDataRepository.authData?.user

    /** Android 15 draws the screens of an app that targets it behind the system bars. */
    override fun isEdgeToEdge() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM
}
