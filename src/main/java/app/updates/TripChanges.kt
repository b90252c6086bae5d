package app.updates

import com.priravik.priravik.struct.DriverPosition

/**
 * The latest changes of the active trips: the driver's position by trip id.
 */
class TripChanges(
    val positions: Map<Long, DriverPosition>? = null,
)
