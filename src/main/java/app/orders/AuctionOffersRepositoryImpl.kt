/*
 * Keeps auction offers as one map from trip id to offer list under a single memory-cache key.
 * Accept and reject call the server and change the map only on success; setOfferId picks the trip
 * that getOffers lists, and each change notifies listeners.
 */
package app.orders

import app.cache.MemoryCache
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.auction.AuctionOffer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The drivers' offers of the trips up for auction, by trip in the memory cache as "AuctionOffers" (the tracking
 * service keeps them there as it loads them); the offers of the order set by setOfferId are the ones listed.
 * Accepting and rejecting go to the server; listeners hear of every change made here.
 */
class AuctionOffersRepositoryImpl(
    private val api: TaxiApi,
    private val memoryCache: MemoryCache
) : AuctionOffersRepository {

    private val listeners = CopyOnWriteArraySet<AuctionListener>()
    private var orderId: Long? = null

    /**
     * An absent or differently typed entry reads as an empty map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun all() = memoryCache[KEY] as? Map<Long, List<AuctionOffer>> ?: emptyMap()

    private fun keep(tripId: Long, offers: List<AuctionOffer>) {
        // The map is replaced, not edited, and listeners then hear of the change.
        memoryCache[KEY] = all() + (tripId to offers)
        listeners.forEach { it.onOffersChanged() }
    }

    /** An accepted offer ends the trip's auction: none of its offers is left. */
    override suspend fun acceptOffer(tripId: Long?, offerId: String?): SuccessMessageResponse {
        // Without a trip id the selected order is used, and 0 when neither is set.
        val id = tripId ?: orderId ?: 0
        return api.acceptOffer(id, offerId.orEmpty()).also { if (it.success) keep(id, emptyList()) }
    }

    override suspend fun rejectOffer(tripId: Long?, offerId: String?): SuccessMessageResponse {
        val id = tripId ?: orderId ?: 0
        return api.rejectOffer(id, offerId.orEmpty())
            .also { if (it.success) keep(id, all()[id].orEmpty().filter { offer -> offer.id != offerId }) }
    }

    override fun setOfferId(orderId: String) {
        // A non-numeric id leaves no order selected, so getOffers returns an empty list.
        this.orderId = orderId.toLongOrNull()
    }

    override fun getOffers(): List<AuctionOffer> = orderId?.let { all()[it] }.orEmpty()

    override fun removeOffer(offer: AuctionOffer?) {
        offer ?: return
        // Drops the first offer equal to this one from its trip's list; listeners hear of it even
        // when none matched.
        keep(offer.tripId, all()[offer.tripId].orEmpty() - offer)
    }

    override fun addListener(listener: AuctionListener?) {
        listener?.let(listeners::add)
    }

    override fun removeListener(listener: AuctionListener?) {
        listeners.remove(listener)
    }

    companion object {
        const val KEY = "AuctionOffers"
    }
}
