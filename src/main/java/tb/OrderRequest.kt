package tb

import com.priravik.priravik.struct.Option

/**
 * Order parameters sent to the server: a new order, a change of a placed one, a favourite to save
 * or a price to calculate.
 */
class OrderRequest(
    var id: Long? = null,
    var name: String? = null,
    var route: List<RoutePoint2>? = null,
    var tariffIds: List<Int>? = null,
    var options: List<Option>? = null,
    var comment: String? = null,
    var phone: String? = null,
    var paymentMethodId: Int? = null,
    var serviceId: Int? = null,
)

/**
 * A point of a route as the server takes it.
 */
class RoutePoint2(
    var lat: Double? = null,
    var lon: Double? = null,
    var address: String? = null,
)
