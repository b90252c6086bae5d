package app.orders

/**
 * What OrderFlow.checkOrder found before the order is sent: whether it may go, the server's
 * message and the price to confirm.
 */
class OrderCheckResult(
    val success: Boolean = false,
    val message: String? = null,
    val price: Double? = null,
)
