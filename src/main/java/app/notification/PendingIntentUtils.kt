/*
 * Supplies the immutable PendingIntent flag to Java and Kotlin callers.
 */
package app.notification

import android.app.PendingIntent

object PendingIntentUtils {
    /** FLAG_IMMUTABLE, required for PendingIntents from Android 12 on. */
    @JvmStatic
    fun getImmutableFlag(): Int = PendingIntent.FLAG_IMMUTABLE
}
