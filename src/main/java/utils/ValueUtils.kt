/*
 * Normalizes loosely typed values: a nullable Boolean becomes a strict flag, and numbers or
 * numeric text become a Long.
 */
package utils

object ValueUtils {

    /**
     * A null value counts as false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * Numbers and numeric strings become a Long; anything else gives 0.
     */
    @JvmStatic
    fun toLong(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }
}
