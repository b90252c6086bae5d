/*
 * Callback contract notified when the set of auction offers changes.
 */
package app.orders

interface AuctionListener {
    fun onOffersChanged()
}
