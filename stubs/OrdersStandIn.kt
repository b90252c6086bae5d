// Stand-in for the taxi server's ordering part (part of TaxiServer, the server stand-in): prices worked out from an
// order's route and tariff (or ordered service), orders made into trips, trips held for the driver confirmation
// (which the server may refuse), comments and messages of placed trips. State in memory; tests seed it and read it.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.priravik.priravik.struct.CalculateResponse
import com.priravik.priravik.struct.MakeOrderResponse
import com.priravik.priravik.struct.ServiceItem
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.TrackOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import tb.OrderRequest
import tb.RoutePoint2

class OrdersStandIn(private val gson: Gson) {

    /** A fare: a fixed part plus a price per kilometre of the route. */
    class Rate(val base: Double, val perKm: Double)

    val tariffRates = ConcurrentHashMap<Int, Rate>()
    /** The company's services (getServiceList) and their fares by service id. */
    val services = CopyOnWriteArrayList<ServiceItem>()
    val serviceRates = ConcurrentHashMap<Int, Rate>()
    /** Placed trips by id. */
    val trips: MutableMap<Long, TrackOrder> = ConcurrentHashMap()
    /** The orders made, as they arrived. */
    val orders = CopyOnWriteArrayList<OrderRequest>()
    /** Trips whose driver confirmation the server refuses, and those confirmed. */
    val refuseConfirm: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val confirmed: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val comments = ConcurrentHashMap<Long, String?>()
    val messages = ConcurrentHashMap<Long, MutableList<String>>()
    private val nextTripId = AtomicLong(1000)

    val handlers: Map<String, (JsonObject) -> Any?> = mapOf(
        "calculate" to { p -> calculate(p.order()) },
        "getServiceList" to { _ -> services.toList() },
        "makeOrder" to { p ->
            val order = p.order()
            val price = calculate(order)
            if (!price.success) MakeOrderResponse(false, price.message) else {
                val id = nextTripId.incrementAndGet()
                orders += order
                trips[id] = TrackOrder(id, STATE_NEW, route = order.route, price = price.price)
                MakeOrderResponse(true, tripId = id)
            }
        },
        // An unknown trip answers an empty track order (id 0).
        "getTrackOrder" to { p -> trips[p.tripId()] ?: TrackOrder() },
        "confirmOrder" to { p ->
            val id = p.tripId()
            val ok = id in trips && id !in refuseConfirm
            if (ok) confirmed += id
            SuccessMessageResponse(ok, if (ok) null else "The trip cannot be confirmed")
        },
        "updateOrder" to { p ->
            val id = p.tripId()
            if (id in trips) comments[id] = p.order().comment
            SuccessMessageResponse(id in trips)
        },
        "sendTripMessage" to { p ->
            val id = p.tripId()
            if (id in trips) messages.getOrPut(id) { CopyOnWriteArrayList() } += p.get("text").asString
            SuccessMessageResponse(id in trips)
        },
    )

    /** The fare of the order's first priced tariff, else of its service, over the route's length, plus its options. */
    fun calculate(order: OrderRequest): CalculateResponse {
        val rate = order.tariffIds.orEmpty().firstNotNullOfOrNull { tariffRates[it] }
            ?: order.serviceId?.let { serviceRates[it] }
            ?: return CalculateResponse(false, "No tariff for this order")
        val route = order.route.orEmpty()
        if (route.isEmpty()) return CalculateResponse(false, "The route is empty")
        val km = route.zipWithNext(::distanceKm).sum()
        val price = rate.base + rate.perKm * km + order.options.orEmpty().sumOf { it.price ?: 0.0 }
        return CalculateResponse(true, price = price.roundToLong().toDouble())
    }

    private fun distanceKm(a: RoutePoint2, b: RoutePoint2): Double {
        val rad = Math.PI / 180
        val dLat = ((b.lat ?: 0.0) - (a.lat ?: 0.0)) * rad
        val dLon = ((b.lon ?: 0.0) - (a.lon ?: 0.0)) * rad
        val h = sin(dLat / 2).pow(2) + cos((a.lat ?: 0.0) * rad) * cos((b.lat ?: 0.0) * rad) * sin(dLon / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun JsonObject.order(): OrderRequest = gson.fromJson(get("order"), OrderRequest::class.java)

    private fun JsonObject.tripId(): Long = get("tripId").asLong

    companion object {
        const val STATE_NEW = 1
    }
}
