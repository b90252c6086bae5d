/*
 * Logs payment screen actions as Analytics events; only card deletion carries a parameter.
 */
package analytics

import app.analytics.Analytics
import com.priravik.priravik.struct.BankCard

/**
 * Events of the payment method details, forwarded to Analytics.
 */
class PaymentsAnalytics(private val analytics: Analytics) {

    fun trackCardsDeleted(cards: List<BankCard>?) {
        // A null list logs count 0, the same as an empty list.
        analytics.logEvent("payment_cards_deleted", mapOf("count" to (cards?.size ?: 0)))
    }

    fun trackAddCard() {
        analytics.logEvent("payment_add_card")
    }

    fun trackPay() {
        analytics.logEvent("payment_pay")
    }

    fun trackPaymentResult() {
        analytics.logEvent("payment_result")
    }

    fun trackInfo() {
        analytics.logEvent("payment_info")
    }
}
