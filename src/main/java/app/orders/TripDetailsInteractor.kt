/*
 * Sends one change to a placed trip to the server, on Dispatchers.IO.
 */
package app.orders

import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.SuccessMessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tb.OrderRequest

/** Changes details of a placed trip on the server. */
class TripDetailsInteractor(private val serverApi: TaxiApi) {

    /** Sends the request's comment for the trip it names; nothing is sent without a trip id. */
    suspend fun updateComment(request: OrderRequest): SuccessMessageResponse? {
        // A request without an id returns null before any work, so callers must tell null apart
        // from a server reply.
        val tripId = request.id ?: return null
        return withContext(Dispatchers.IO) { serverApi.updateOrder(tripId, request) }
    }
}
