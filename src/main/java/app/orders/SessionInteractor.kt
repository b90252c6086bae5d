package app.orders

import com.priravik.priravik.struct.User

interface SessionInteractor {

    /** The signed-in user; null while nobody is signed in. */
    val user: User?

    /** True when the screens draw behind the system bars. */
    fun isEdgeToEdge(): Boolean
}
