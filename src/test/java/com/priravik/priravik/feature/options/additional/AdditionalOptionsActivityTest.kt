/*
 * Tests AdditionalOptionsActivity. It reads the kept order from the app's memory cache under
 * ORDER_OBJECT and takes its settings from intent extras: options holds the checked ids, order
 * marks a placed trip, and canCalculate allows a price request. launch builds the intent through
 * the caller's block, and boxes reads the option check boxes in list order. On Done the screen
 * passes its choices back through the activity result and the memory cache, or sends a changed
 * comment to the server when the trip is already placed.
 */
package com.priravik.priravik.feature.options.additional

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppComponent
import com.priravik.base.R
import com.priravik.priravik.feature.tap
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.Order
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.status.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.OrdersStandIn
import stubs.TaxiServer
import tb.RoutePoint2

@RunWith(RobolectricTestRunner::class)
class AdditionalOptionsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TaxiServer().start()
    /**
     * A getter, so every use reads the cache of the current component.
     */
    private val memory get() = AppComponent.getInstance(app).memoryCache
    /**
     * Its 150 is part of the expected price in the calculation test.
     */
    private val seat = Option(1, "Child seat", 150.0)
    private val pet = Option(2, "Pet", 100.0)

    @Before
    fun setUp() {
        server.pointApp(app)
    }

    @After
    fun tearDown() = server.close()

    private fun launch(extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(
        AdditionalOptionsActivity::class.java, Intent(app, AdditionalOptionsActivity::class.java).apply(extras)
    ).setup().get()

    private fun Activity.boxes() = (findViewById<View>(R.id.options) as LinearLayout)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as CheckBox } }

    private fun Activity.text(id: Int) = (findViewById<View>(id) as TextView).text.toString()

    @Test
    fun theKeptOrdersOptionsAreListedFilteredAndDoneKeepsThemForTheOrder() {
        // The list also holds an option without a name and a copy of the seat. Only Child seat and
        // Pet are shown, so options without a name and repeated options are dropped.
        val order = Order(options = listOf(seat, Option(3, null), pet, seat.copy()), comment = "Gate 4")
        memory["ORDER_OBJECT"] = order
        // Pet, id 2, starts checked because of the options extra.
        val activity = launch { putIntegerArrayListExtra("options", arrayListOf(2)) }

        assertEquals(listOf("Child seat" to false, "Pet" to true), activity.boxes().map { it.text.toString() to it.isChecked })
        assertEquals("Gate 4", activity.text(R.id.etComment))

        // Checking the seat as well makes the result ids 1 and 2.
        activity.boxes()[0].performClick()
        activity.window.decorView.tap("Done")
        assertTrue(activity.isFinishing)
        // The checked ids come back in the result intent's options list, in option order.
        assertEquals(listOf(1, 2), shadowOf(activity).resultIntent.getIntegerArrayListExtra("options"))
        // The comment is kept in the cache, and so is the order's full option list, including the
        // dropped entries.
        assertEquals("Gate 4", memory["COMMENT"])
        assertEquals(order.options, memory["OPTIONS"])
    }

    @Test
    fun aChangedCommentOfAPlacedOrderReachesTheServer() {
        // Trip 77 exists on the server, so the comment update has a trip to change.
        server.orders.trips[77] = TrackOrder(77, 2)
        // A placed order is kept as a Status holding its trip id and comment.
        memory["ORDER_OBJECT"] = Status(tripId = 77).apply { comment = "Gate 4" }
        val activity = launch { putExtra("order", true) }

        (activity.findViewById<View>(R.id.etComment) as EditText).setText("Gate 5, blue door")
        activity.window.decorView.tap("Done")

        // The save finishes later, so the test waits for the server's record.
        waitUntil("the comment on the server") { server.orders.comments[77L] == "Gate 5, blue door" }
    }

    @Test
    fun thePriceComesFromTheServerForTheRouteAndTariffOnlyWhenTheScreenMayCalculate() {
        // The rate for tariff 5: a base of 50 plus 10 per km.
        server.orders.tariffRates[5] = OrdersStandIn.Rate(base = 50.0, perKm = 10.0)
        memory["ORDER_OBJECT"] = Order(
            route = listOf(RoutePoint2(55.0, 37.0, "Depot"), RoutePoint2(56.0, 37.0, "Home")), // 111.2 km apart
            tariffIds = listOf(5), options = listOf(seat)
        )
        launch()
        // Without canCalculate the screen sends no request at all.
        assertEquals(emptyList<String>(), server.asked())

        val activity = launch { putExtra("canCalculate", true) }
        // "1,312" matches 50 + 10 × 111.2 = 1,162 for the route, plus 150 for the child seat.
        waitUntil("the price shown") { activity.text(R.id.tvPrice) == "1,312" }
        assertEquals(listOf("calculate"), server.asked())
    }

    @Test
    fun withNoOrderKeptTheScreenFinishes() {
        // With nothing under ORDER_OBJECT, the screen is already finishing when setup returns.
        assertTrue(launch { putExtra("canCalculate", true) }.isFinishing)
    }
}
