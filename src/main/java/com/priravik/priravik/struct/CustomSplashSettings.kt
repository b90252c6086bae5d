package com.priravik.priravik.struct

/** Where the server's custom splash picture goes on the splash screen. */
data class CustomSplashSettings(
    val position: Position? = null
) {
    @Suppress("EnumEntryName")
    enum class Position { top, middle }
}
