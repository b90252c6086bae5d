/*
 * Logs one fixed-name analytics event each time debt info is clicked.
 */
package com.priravik.priravik.feature.address_search

import app.analytics.Analytics

class DebtInfoAnalytics(private val analytics: Analytics) {

    fun trackDebtInfoClick() {
        analytics.logEvent("debt_info_click")
    }
}
