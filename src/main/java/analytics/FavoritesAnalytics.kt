/*
 * Turns favourites screen actions into named Analytics events. Item events carry the row position,
 * and the add event carries "address" or "trip".
 */
package analytics

import app.analytics.Analytics

/**
 * Events of the favourites screen, forwarded to Analytics.
 */
class FavoritesAnalytics(private val analytics: Analytics) {

    fun onActionSelected(isAddress: Boolean) {
        analytics.logEvent("favorites_add", mapOf("type" to if (isAddress) "address" else "trip"))
    }

    fun onItemActionClick(position: Int) {
        analytics.logEvent("favorites_item_action", mapOf("position" to position))
    }

    fun onItemClick(position: Int) {
        analytics.logEvent("favorites_item_click", mapOf("position" to position))
    }

    /**
     * The tap and its confirmation are separate events, so a tap that is then cancelled logs only
     * this one.
     */
    fun onClearHistoryClick() {
        analytics.logEvent("favorites_clear_history")
    }

    fun onClearHistoryConfirmed() {
        analytics.logEvent("favorites_clear_history_confirmed")
    }

    fun onHeaderClick() {
        analytics.logEvent("favorites_header_click")
    }

    fun onSpeedDialOpened() {
        analytics.logEvent("favorites_speed_dial_opened")
    }
}
