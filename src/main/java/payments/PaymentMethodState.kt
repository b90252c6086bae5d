package payments

import com.priravik.priravik.struct.PaymentMethod

/**
 * A payment method as the details screen shows it, with what the user may do with its cards.
 */
class PaymentMethodState(
    val paymentMethod: PaymentMethod? = null,
    val canAddCard: Boolean? = null,
    val cardsEnabled: Boolean? = null,
)
