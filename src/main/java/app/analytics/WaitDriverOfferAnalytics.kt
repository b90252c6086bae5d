/*
 * Logs the offer sheet's button click and close as two events, each with the trip id, which may be
 * null.
 */
package app.analytics

/**
 * Events of the wait-for-driver offer sheet, forwarded to Analytics.
 */
class WaitDriverOfferAnalytics(private val analytics: Analytics) {

    fun trackButtonClick(tripId: Long?) {
        analytics.logEvent("wait_driver_offer_click", mapOf("trip_id" to tripId))
    }

    fun trackClose(tripId: Long?) {
        analytics.logEvent("wait_driver_offer_close", mapOf("trip_id" to tripId))
    }
}
