/*
 * Hosts OrderServiceFragment for service 3 inside an AboutActivity and drives it as a user would,
 * passing addresses straight to its selection callbacks. The test server lists two services,
 * prices service 3 by a base plus a rate per km, and records the order the fragment sends. The
 * fragment first looks up the service list, prices the route once the screen resumes, and after
 * sending finishes its host with the new trip's id as the result.
 */
package com.priravik.priravik.feature.order_service

import android.app.Activity
import android.widget.TextView
import androidx.core.os.bundleOf
import com.priravik.base.R
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.feature.shownTexts
import com.priravik.priravik.feature.tap
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.ServiceItem
import com.priravik.priravik.struct.ServiceRoutePoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.OrdersStandIn
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class OrderServiceFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TaxiServer().start()

    @Before
    fun setUp() {
        server.pointApp(app)
        server.orders.services += listOf(ServiceItem(2, "Delivery"), ServiceItem(3, "Tow truck"))
        server.orders.serviceRates[3] = OrdersStandIn.Rate(base = 50.0, perKm = 10.0)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theFormShowsTheServersPriceForTheRouteAndSendingMakesTheOrderThere() {
        // The form in a screen of the app.
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val fragment = OrderServiceFragment().apply { arguments = bundleOf("serviceId" to 3) }
        // commitNow attaches the fragment immediately, so its view exists and its first request
        // has started before the wait.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The service list is the only request made before any route is set.
        waitUntil("the service looked up") { server.asked() == listOf("getServiceList") }

        fragment.onRoutePointSelected(0, RoutePointResponse("Depot, 1 Quay St", 55.0, 37.0))
        fragment.onRoutePointSelected(1, RoutePointResponse("Home, 9 Elm St", 56.0, 37.0)) // 111.2 km on
        host.pause().stop().start().resume() // back from the address picker
        val price = fragment.requireView().findViewById<TextView>(R.id.tvPrice)
        // "1,162" matches the service's rate: 50 + 10 × 111.2 km.
        waitUntil("the price shown") { price.text.toString() == "1,162" }
        // The first three non-empty shown texts are the two addresses and then the price.
        assertEquals(listOf("Depot, 1 Quay St", "Home, 9 Elm St", "1,162"), fragment.requireView().shownTexts().filter { it.isNotEmpty() }.take(3))

        // A service point replaces the second address; the order carries its place.
        fragment.onServicePointSelected(1, ServiceRoutePoint("Tow yard", 56.1, 37.2), RoutePointResponse("Tow yard, 4 Mill Rd", 56.1, 37.2))
        // The phone field of the contacts section, reached through the fragment's binding.
        fragment.binding.content.contacts.phoneInput.setText("+7 900 123-45-67")
        fragment.requireView().tap("Order")
        waitUntil("the screen closed") { host.get().isFinishing }
        val order = server.orders.orders.single()
        assertEquals(3, order.serviceId)
        // Spaces and dashes are removed before sending, while the leading plus is kept.
        assertEquals("+79001234567", order.phone)
        assertEquals(listOf("Depot, 1 Quay St", "Tow yard, 4 Mill Rd"), order.route!!.map { it.address })
        assertEquals(Activity.RESULT_OK, shadowOf(host.get()).resultCode)
        // The result carries the id of the only trip the server created.
        assertEquals(server.orders.trips.keys.single(), shadowOf(host.get()).resultIntent.getLongExtra("tripId", 0))
    }
}
