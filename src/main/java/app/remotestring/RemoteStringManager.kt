package app.remotestring

/**
 * Every method accepts a null code, so callers need not check codes first.
 */
interface RemoteStringManager {
    /**
     * Suspends until local strings are synced from remote server and
     * returns string associated with [code]
     */
    suspend fun getString(code: String?, defaultValue: String?): String?

    /**
     * Returns cache string associated with [code]
     */
    fun getCachedString(code: String?): String?

    /**
     * Returns true if [code] string has remote update
     */
    fun hasRemoteString(code: String?): Boolean
}
