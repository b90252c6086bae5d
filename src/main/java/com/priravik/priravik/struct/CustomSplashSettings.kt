/*
 * Tells where the custom splash picture goes. SplashViewImpl fetches it only when url is set.
 */
package com.priravik.priravik.struct

/** The server's custom splash picture and where it goes on the splash screen. */
data class CustomSplashSettings(
    val position: Position? = null,
    val url: String? = null
) {
    /**
     * The entries are lowercase, and renaming one changes the name and valueOf result for that
     * entry.
     */
    @Suppress("EnumEntryName")
    enum class Position { top, middle }
}
