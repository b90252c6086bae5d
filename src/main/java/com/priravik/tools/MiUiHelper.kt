/*
 * Compares Build.MANUFACTURER with fixed vendor names, ignoring case, so "xiaomi" and "XIAOMI"
 * both count.
 */
package com.priravik.tools

import android.os.Build

/** Tells the vendor shells whose notifications need special handling. */
object MiUiHelper {
    @JvmStatic
    fun isMiUi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    @JvmStatic
    fun isEmUi(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
}
