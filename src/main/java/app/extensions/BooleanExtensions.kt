/*
 * Treats a null Boolean as false, so callers get a plain Boolean.
 */
package app.extensions

fun Boolean?.orFalse(): Boolean = this ?: false
