package app.location

import android.content.Context

/** The device's location for the screens. */
class LocationCenter(private val context: Context)
