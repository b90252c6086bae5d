/*
 * PaymentsInteractor calls this after each load attempt, whether it succeeded or failed.
 */
package interactors

import com.priravik.priravik.struct.PaymentMethod

interface PaymentMethodsListener {
    /**
     * Null when loading failed.
     */
    fun onPaymentMethodsUpdated(paymentMethods: List<PaymentMethod>?)
}
