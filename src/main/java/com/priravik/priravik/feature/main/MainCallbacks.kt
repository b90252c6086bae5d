/*
 * Two interfaces, one for each direction: MainCallbacks carries a section's request up to the
 * activity, and FavoritesCallbacksHolder carries the activity's events down to its section.
 */
package com.priravik.priravik.feature.main

/**
 * What a section of the main screen asks of the activity.
 */
interface MainCallbacks {

    /**
     * Switches the main screen to the named section, e.g. "templates".
     */
    fun openSection(name: String)
}

/**
 * A section fragment of the main screen; the activity passes user, tab and back events on to it.
 */
interface FavoritesCallbacksHolder {

    fun onUserChanged()

    fun onTabSelected() {}

    /**
     * True when the activity may handle back itself, false when the section consumed it.
     */
    fun onBackPressed(): Boolean
}
