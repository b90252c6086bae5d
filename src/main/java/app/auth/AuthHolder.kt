package app.auth

/** Holds the sign-in state of the app. */
class AuthHolder

/** Keeps the sign-up form of the [authHolder]'s user. */
class SignUpFormHolder(val authHolder: AuthHolder)
