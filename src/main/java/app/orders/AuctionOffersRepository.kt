/*
 * Contract for auction offers on a trip: suspend accept and reject calls return a server response,
 * and registered AuctionListener callbacks use onOffersChanged to signal offer changes.
 */
package app.orders

import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.auction.AuctionOffer

interface AuctionOffersRepository {

    suspend fun acceptOffer(tripId: Long?, offerId: String?): SuccessMessageResponse

    suspend fun rejectOffer(tripId: Long?, offerId: String?): SuccessMessageResponse

    fun setOfferId(orderId: String)

    fun getOffers(): List<AuctionOffer>

    fun removeOffer(offer: AuctionOffer?)

    fun addListener(listener: AuctionListener?)

    fun removeListener(listener: AuctionListener?)

}
