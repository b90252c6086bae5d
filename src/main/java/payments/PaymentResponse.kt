package payments

/**
 * The server's answer to a payment request (payment, balance, card binding).
 */
class PaymentResponse(
    val success: Boolean = false,
    val message: String? = null,
)
