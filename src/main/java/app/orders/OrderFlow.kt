/*
 * Describes an editable order, whose parts are set through setter and route point methods and read
 * through getOrder and orderFlow. Sending follows a fixed order: checkOrder yields an
 * OrderCheckResult, which both submitOrder and makeOrder require. Further suspend entry points
 * start an order from a past trip, a favorite, an Intent or a deep link.
 */
package app.orders

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.notification.DeepLinkType
import com.priravik.priravik.struct.Carrier
import com.priravik.priravik.struct.DeliveryInfo
import com.priravik.priravik.struct.MakeOrderResponse
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.Order
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.Tariff
import com.priravik.priravik.struct.route_meta.PointMeta
import com.priravik.priravik.struct.status.Status
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * Main flow for order creation
 */
interface OrderFlow {

    fun getOrder(): Order

    suspend fun checkOrder(order: Order) : OrderCheckResult

    /**
     * Needs the OrderCheckResult from an earlier checkOrder call on the same order, as makeOrder
     * on the next line does too.
     */
    suspend fun submitOrder(order: Order, resultCheck: OrderCheckResult) : MakeOrderResponse

    suspend fun makeOrder(order: Order, resultCheck: OrderCheckResult) : MakeOrderResponse

    suspend fun rebookTrip(trip: Status?, repeat: Boolean)

    suspend fun repeatTrip(tripId: Long, repeat: Boolean)

    suspend fun createOrderFromFavorite(favoriteId: Long, targetPosition: Int? = null)

    suspend fun handleIntent(intent: Intent)

    suspend fun handleDeepLink(context: Context, deepLink: Uri, type: DeepLinkType)

    fun clearOrder()

    /**
     * The returned Job may be null, so callers cannot assume work was launched.
     */
    fun launchPriceUpdate(price: String): Job?

    fun selectedPosition(): Int?

    fun setCarrierName(carrierName: String?)

    fun setLegalAccepted(legalAccepted: Boolean?)

    fun setPaymentAccepted(accept: Boolean?)

    fun setPaymentMethod(paymentMethod: PaymentMethod?)

    /**
     * fromRebook defaults to true, so a call that omits it counts as coming from a rebook.
     */
    fun setTariff(newTariffs: List<Tariff>?, carrier: Carrier?, fromRebook: Boolean = true)

    fun setPhone(phone: String?)

    fun setComment(comment: String?)

    fun setPromoCode(promoCode: String?)

    fun setSharedTrip(isSharedTrip: Boolean)

    fun setPointAddress(position: Int, address: String?)

    fun setRouteAddress(city: String?, address: String?)

    fun setPointLocation(latitude: String?, longitude: String?)

    fun swapPoints(position1: Int, position2: Int)

    /**
     * replace defaults to false, and data may be null.
     */
    fun setPoint(position: Int, data: RoutePointResponse?, replace: Boolean = false)

    fun removePoint(position: Int)

    fun getPointCount(): Int

    fun isPointFilled(index: Int): Boolean

    fun getOptions(): List<Option>

    fun setOptions(options: List<Option>)

    fun setOption(option: Option)

    /**
     * A StateFlow always holds a current Order, so a new collector gets a value at once.
     */
    val orderFlow: StateFlow<Order>

    fun isOrderReady(): Boolean

    fun reset()

    fun getAvailableOptions(): List<Option>

    fun getSelectedOptions(): List<Option>

    fun sendComment(comment: String?): Job?

    fun isLegalAccepted(): Boolean

    /**
     * Both the pair and its PointMeta are nullable, so callers check at two levels.
     */
    fun getPointMetas(): Pair<Int, PointMeta?>?

    fun getDeliveryInfo(): DeliveryInfo?

    fun isDelivery(): Boolean

    fun getDateInTimezone(timezone: String?): Date?

}
