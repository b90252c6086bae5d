package com.priravik.priravik.struct.auction

/** A driver's offer for a trip put up for auction. */
class AuctionOffer(
    var id: String? = null,
    var tripId: Long = 0,
    var price: Double? = null,
    var driverName: String? = null,
    var car: String? = null,
    var arrivalMinutes: Int? = null,
)
