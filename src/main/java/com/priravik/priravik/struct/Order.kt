/*
 * Holds the order models. Order keeps an order's editable parameters, and its request() copies
 * them into an OrderRequest, adding an id only when the object is a Status. The other classes are
 * mutable holders with nullable or zero defaults.
 */
package com.priravik.priravik.struct

import com.priravik.priravik.struct.auction.AuctionOffer
import com.priravik.priravik.struct.route_meta.RoutePoint
import com.priravik.priravik.struct.status.Status
import tb.OrderRequest
import tb.RoutePoint2

/**
 * An order being made (the one OrderFlow keeps, in the memory cache as "ORDER_OBJECT"); a trip
 * status (Status) is an order too.
 */
open class Order(
    var route: List<RoutePoint2>? = null,
    var tariffIds: List<Int>? = null,
    var options: List<Option>? = null,
    var comment: String? = null,
    var phone: String? = null,
    var countryCode: String? = null,
    var paymentMethodId: Int? = null,
) {
    /** The order's parameters as the server takes them; a trip status (Status) names its trip. */
    fun request() = OrderRequest(
        id = (this as? Status)?.id(), route = route, tariffIds = tariffIds, options = options, comment = comment,
        phone = phone, paymentMethodId = paymentMethodId,
    )
}

/** A favourite (saved) trip. */
class Template(
    var id: Long = 0,
    var name: String? = null,
    var route: List<RoutePoint>? = null,
)

/** An additional option of an order (child seat, luggage...). */
data class Option(
    var id: Int = 0,
    var name: String? = null,
    var price: Double? = null,
    var value: String? = null,
) {
    /**
     * The data-class copy is shallow, but every field is an Int, String or Double, so changing the
     * clone leaves the original untouched.
     */
    fun clone() = copy()
}

/**
 * isAvailable defaults to true, so a tariff built without that value counts as available.
 */
class Tariff(
    var id: Int = 0,
    var name: String? = null,
    var price: Double? = null,
    var isAvailable: Boolean = true,
)

/**
 * A carrier identified by id, with its name.
 */
class Carrier(
    var id: Int = 0,
    var name: String? = null,
)

/**
 * Contact of the person receiving a delivery, plus a note.
 */
class DeliveryInfo(
    var recipientName: String? = null,
    var recipientPhone: String? = null,
    var comment: String? = null,
)

/** Details of a placed trip: driver, car, price, and the drivers' offers while the trip is up for auction. */
class TrackOrder(
    var id: Long = 0,
    var state: Int? = null,
    var driverName: String? = null,
    var car: String? = null,
    var price: Double? = null,
    var route: List<RoutePoint2>? = null,
    var offers: List<AuctionOffer>? = null,
)

/**
 * A joint trip as listed in search results (SearchJointTripsResponse.trips). Places and date are
 * plain strings.
 */
class ShortJointTrip(
    var id: Long = 0,
    var from: String? = null,
    var to: String? = null,
    var date: String? = null,
)

/** A service of the taxi company offered in the app. */
class ServiceItem(
    var id: Int = 0,
    var name: String? = null,
    var url: String? = null,
)

/**
 * success defaults to false, so an answer built without it reads as a failure.
 */
class SuccessMessageResponse(
    val success: Boolean = false,
    val message: String? = null,
)
