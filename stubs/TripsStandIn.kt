// Stand-in for the taxi server's active trips (part of TaxiServer, the server stand-in): trips whose status a test
// sets and changes (served by getTrackOrder of OrdersStandIn, whose placed trips they are), cancelled with a reason
// or completed by a signed-in user (an ended trip is no longer served), and drivers' offers per trip, accepted or
// rejected. State in memory; tests seed it and read it.
package stubs

import com.google.gson.JsonObject
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.auction.AuctionOffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class TripsStandIn(private val server: TaxiServer) {

    /** A cancel as it arrived: the status the app gave and the reason. */
    class Cancel(val statusCode: String?, val reason: KeyValue?)

    val cancelled = ConcurrentHashMap<Long, Cancel>()
    val completed: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** The accepted offer by trip. */
    val accepted = ConcurrentHashMap<Long, AuctionOffer>()
    private val nextId = AtomicLong(5000)

    private fun trips() = server.orders.trips

    /** An active trip in the given state; returns its id. */
    fun add(state: Int): Long = nextId.incrementAndGet().also { trips()[it] = TrackOrder(it, state) }

    /** The trip's status changes, as the server's would. */
    fun setState(tripId: Long, state: Int) {
        trips().getValue(tripId).state = state
    }

    /** A driver's offer for the trip. */
    fun offer(tripId: Long, id: String, price: Double, driverName: String) = trips().getValue(tripId).let {
        it.offers = it.offers.orEmpty() + AuctionOffer(id, tripId, price, driverName)
    }

    private fun JsonObject.tripId() = get("tripId").asLong

    /** Ends an active trip of a signed-in caller: false when there is none. */
    private fun end(tripId: Long): Boolean {
        checkNotNull(server.caller.get()) { "Not signed in" }
        return trips().remove(tripId) != null
    }

    private fun answer(ok: Boolean, what: String) = SuccessMessageResponse(ok, if (ok) null else "No active $what")

    val handlers: Map<String, (JsonObject) -> Any?> = mapOf(
        "cancelTripWithReason" to { p ->
            val id = p.tripId()
            val reason = p.get("reason")?.takeUnless { it.isJsonNull }?.let { server.gson.fromJson(it, KeyValue::class.java) }
            val ok = end(id)
            if (ok) cancelled[id] = Cancel(p.get("statusCode")?.takeUnless { it.isJsonNull }?.asString, reason)
            answer(ok, "trip $id")
        },
        "completeTrip" to { p ->
            val id = p.tripId()
            val ok = end(id)
            if (ok) completed += id
            answer(ok, "trip $id")
        },
        // The driver of the accepted offer takes the trip, at the offer's price; the auction ends.
        "acceptOffer" to { p ->
            val trip = trips()[p.tripId()]
            val offer = trip?.offers?.find { it.id == p.get("offerId").asString }
            if (trip != null && offer != null) {
                trip.driverName = offer.driverName
                trip.car = offer.car
                trip.price = offer.price
                trip.offers = null
                accepted[trip.id] = offer
            }
            answer(offer != null, "offer")
        },
        "rejectOffer" to { p ->
            val trip = trips()[p.tripId()]
            val offerId = p.get("offerId").asString
            val ok = trip?.offers?.any { it.id == offerId } == true
            if (ok) trip!!.offers = trip.offers!!.filter { it.id != offerId }
            answer(ok, "offer")
        },
    )
}
