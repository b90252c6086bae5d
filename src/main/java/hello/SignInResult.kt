package hello

/** The server's answer to hello: the signed-in session, if any. */
class SignInResult(
    val success: Boolean = false,
    val token: String? = null,
    val message: String? = null,
)
