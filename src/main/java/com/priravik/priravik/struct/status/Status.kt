/*
 * Extends Order with a trip id, a nullable state and a base id; id() returns tripId.
 */
package com.priravik.priravik.struct.status

import com.priravik.priravik.struct.Order

/**
 * The status of a trip: its order, its state and the base (city) it was loaded for.
 */
class Status(
    var tripId: Long = 0,
    var state: Int? = null,
    var baseId: Int? = null,
) : Order() {
    fun id() = tripId
}
