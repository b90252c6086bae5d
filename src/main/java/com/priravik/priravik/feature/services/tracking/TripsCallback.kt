/*
 * Defines the callback for trip results: auction offers per trip id, statuses that may be null,
 * and a failure.
 */
package com.priravik.priravik.feature.services.tracking

import com.priravik.priravik.feature.core.BaseCallback
import com.priravik.priravik.struct.auction.AuctionOffer
import com.priravik.priravik.struct.status.Status

interface TripsCallback : BaseCallback {

    fun onAuctionOffersLoaded(
        tripId: Long,
        auctionOffers: List<AuctionOffer>?
    )

    /**
     * The cause defaults to null, so a failure can be reported without one.
     */
    fun onTripsFailed(e: Throwable? = null)

    fun onStatusesLoaded(statuses: List<Status>?)
}
