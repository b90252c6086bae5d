package app.remote

/** Keeps the session's auth token for the auth and session services. */
class AuthTokenRepository
