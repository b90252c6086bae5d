/*
 * Implements OrderFlow around two working paths. createOrderFromFavorite turns a favourite from
 * TemplatesRepository into a new Order in MemoryCache and records the list position, and
 * selectedPosition hands that position back. The order lives in the shared cache, while the
 * position lives only in this instance, so another instance sees the order but not the position.
 * Every other member goes through uncalled.
 */
package app.orders

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.cache.MemoryCache
import app.notification.DeepLinkType
import com.priravik.priravik.struct.Carrier
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.Order
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.Tariff
import com.priravik.priravik.struct.status.Status
import tb.RoutePoint2

/**
 * The order being made, kept in the memory cache as "ORDER_OBJECT" (where the order screens read it). Only what
 * the app calls is here: starting an order from a favourite and the favourites' selected position.
 */
class OrderFlowImpl(
    private val templatesRepository: TemplatesRepository,
    private val memoryCache: MemoryCache
) : OrderFlow {

    /** The favourites list position the order was started from; null when none was given. */
    private var selectedPosition: Int? = null

    /**
     * getTemplate may suspend on a server request. If it throws, nothing is cached, and the
     * earlier order and position stay as they were.
     */
    override suspend fun createOrderFromFavorite(favoriteId: Long, targetPosition: Int?) {
        val template = templatesRepository.getTemplate(favoriteId)
        // The order is built fresh, so every field except route keeps Order's defaults and any
        // order cached before is replaced. A favourite with no route gives an order with a null
        // route, and each point keeps only latitude, longitude and address.
        memoryCache[ORDER_OBJECT] = Order(route = template.route?.map { RoutePoint2(it.lat, it.lon, it.address) })
        // Set only after the order is cached. A null targetPosition clears a position left from an
        // earlier call.
        selectedPosition = targetPosition
    }

    /**
     * Reads this instance's field, not the cache.
     */
    override fun selectedPosition(): Int? = selectedPosition

    /**
     * Returning Nothing lets this one helper stand in for every override below, whatever its
     * declared type, and each call throws UnsupportedOperationException.
     */
    private fun uncalled(): Nothing = throw UnsupportedOperationException("no part of the app calls this")

    override fun getOrder() = uncalled()
    override suspend fun checkOrder(order: Order) = uncalled()
    override suspend fun submitOrder(order: Order, resultCheck: OrderCheckResult) = uncalled()
    override suspend fun makeOrder(order: Order, resultCheck: OrderCheckResult) = uncalled()
    override suspend fun rebookTrip(trip: Status?, repeat: Boolean) = uncalled()
    override suspend fun repeatTrip(tripId: Long, repeat: Boolean) = uncalled()
    override suspend fun handleIntent(intent: Intent) = uncalled()
    override suspend fun handleDeepLink(context: Context, deepLink: Uri, type: DeepLinkType) = uncalled()
    override fun clearOrder() = uncalled()
    override fun launchPriceUpdate(price: String) = uncalled()
    override fun setCarrierName(carrierName: String?) = uncalled()
    override fun setLegalAccepted(legalAccepted: Boolean?) = uncalled()
    override fun setPaymentAccepted(accept: Boolean?) = uncalled()
    override fun setPaymentMethod(paymentMethod: PaymentMethod?) = uncalled()
    override fun setTariff(newTariffs: List<Tariff>?, carrier: Carrier?, fromRebook: Boolean) = uncalled()
    override fun setPhone(phone: String?) = uncalled()
    override fun setComment(comment: String?) = uncalled()
    override fun setPromoCode(promoCode: String?) = uncalled()
    override fun setSharedTrip(isSharedTrip: Boolean) = uncalled()
    override fun setPointAddress(position: Int, address: String?) = uncalled()
    override fun setRouteAddress(city: String?, address: String?) = uncalled()
    override fun setPointLocation(latitude: String?, longitude: String?) = uncalled()
    override fun swapPoints(position1: Int, position2: Int) = uncalled()
    override fun setPoint(position: Int, data: RoutePointResponse?, replace: Boolean) = uncalled()
    override fun removePoint(position: Int) = uncalled()
    override fun getPointCount() = uncalled()
    override fun isPointFilled(index: Int) = uncalled()
    override fun getOptions() = uncalled()
    override fun setOptions(options: List<Option>) = uncalled()
    override fun setOption(option: Option) = uncalled()
    override val orderFlow get() = uncalled()
    override fun isOrderReady() = uncalled()
    override fun reset() = uncalled()
    override fun getAvailableOptions() = uncalled()
    override fun getSelectedOptions() = uncalled()
    override fun sendComment(comment: String?) = uncalled()
    override fun isLegalAccepted() = uncalled()
    override fun getPointMetas() = uncalled()
    override fun getDeliveryInfo() = uncalled()
    override fun isDelivery() = uncalled()
    override fun getDateInTimezone(timezone: String?) = uncalled()

    private companion object {
        // A private copy of the key: the order screens find the order only while their key has the
        // same text.
        const val ORDER_OBJECT = "ORDER_OBJECT"
    }
}
