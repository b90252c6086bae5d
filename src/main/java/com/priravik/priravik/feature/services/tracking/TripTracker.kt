/*
 * Declares a trip tracker's contract: suspend calls that check, cancel or complete a trip,
 * synchronous storage of a trip id with a checksum, and a cached status list.
 */
package com.priravik.priravik.feature.services.tracking

import android.content.Context
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.status.Status

/**
 * [TripTracker] отслеживает текущие поездки и их статусы.
 */
interface TripTracker {
    /**
     * Проверяет наличие активной поездки с переданным идентификатором [tripId].
     */
    suspend fun isTripActive(tripId: Long?): Boolean
    suspend fun isTripActiveIn(context: Context, tripId: Long): Boolean
    fun storeTripToken(tripId: Long, checksum: String)
    fun getTripData(): String?
    fun clearTrip()

    /**
     * The error handlers in this package read this list and pass it unchanged, null included, to
     * onStatusesLoaded.
     */
    var statuses: List<Status>?
    fun findStatus(id: Long?): Status?
    fun saveTripData(tripId: Long, checksum: String)
    val isTracking: Boolean

    fun stopTracking()
    val isActive: Boolean

    /**
     * Both calls may return null, so callers must handle a missing response.
     */
    suspend fun cancelTrip(tripId: Long, reason: KeyValue): SuccessMessageResponse?

    suspend fun completeTrip(tripId: Long): SuccessMessageResponse?
}
