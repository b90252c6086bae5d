/*
 * Turns trip events into server calls on Dispatchers.IO. A Confirm sends its order id and message,
 * and the reply is not used.
 */
package app.orders

import com.priravik.priravik.api.TaxiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import trips.TripFieldsEvent

/** Sends the passenger's trip events to the server. */
class TripFieldsHandlerManager(private val serverApi: TaxiApi) {

    suspend fun handle(event: TripFieldsEvent) {
        when (event) {
            is TripFieldsEvent.Confirm -> withContext(Dispatchers.IO) {
                serverApi.sendTripMessage(event.orderId, event.message)
            }
        }
    }
}
