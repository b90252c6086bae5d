/*
 * Suspend lookup of cancellation reasons for a trip, given its nullable id.
 */
package app.orders

import com.priravik.priravik.struct.CancelReasonsResponse

interface CancelReasonsApi {

    suspend fun getCancelReasons(tripId: Long?): CancelReasonsResponse
}
