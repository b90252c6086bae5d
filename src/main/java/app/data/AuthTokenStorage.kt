package app.data

/** Stores the auth token between launches. */
class AuthTokenStorage
