/*
 * Turns a message uuid into a non-null key; a null uuid gives the empty key.
 */
package app.util

object OrderKeys {
    /** The key NotificationCenter keeps a message's jobs and marks under: its uuid. */
    @JvmStatic
    fun key(uuid: String?): String = uuid.orEmpty()
}
