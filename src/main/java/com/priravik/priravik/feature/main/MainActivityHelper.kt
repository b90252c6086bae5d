/*
 * Keeps the main screen's non-view actions out of the activity: a favourite order goes straight to
 * OrderFlow, and every other request becomes an implicit intent limited to this app's package.
 * Callers pass one of the companion actions with key-value extras.
 */
package com.priravik.priravik.feature.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.os.bundleOf
import app.orders.OrderFlow

/**
 * The main screen's work that is not about views: starting orders and handing requests on to the
 * screens that serve them.
 */
class MainActivityHelper(private val orderFlow: OrderFlow) {

    suspend fun createOrderFromFavorite(favoriteId: Long, position: Int) {
        orderFlow.createOrderFromFavorite(favoriteId, position)
    }

    /**
     * Hands a request on to the screen of this app that handles action, if there is one.
     */
    fun handOver(activity: Activity, action: String, vararg extras: Pair<String, Any?>) {
        try {
            // setPackage keeps resolution inside this app, and the pairs become a Bundle, e.g.
            // "section" to "templates" gives a String extra named section.
            activity.startActivity(Intent(action).setPackage(activity.packageName).putExtras(bundleOf(*extras)))
        } catch (e: ActivityNotFoundException) {
            // no screen for this request in the app
        }
    }

    companion object {
        const val ACTION_OPEN_TEMPLATE = "com.priravik.action.OPEN_TEMPLATE"
        const val ACTION_ADD_FAVORITE = "com.priravik.action.ADD_FAVORITE"
        const val ACTION_OPEN_SECTION = "com.priravik.action.OPEN_SECTION"
    }
}
