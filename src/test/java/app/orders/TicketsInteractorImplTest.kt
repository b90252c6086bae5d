/*
 * Tests TicketsInteractorImpl over the app's API client against the stub TaxiServer. setUp loads
 * two ticket types and tickets for trips 7 and 8. The tests check that ticket types are fetched
 * once and then served from a cache, and how tickets are chosen for a trip. server.asked() lists
 * the server methods called, which is how the requests are counted.
 */
package app.orders

import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.Ticket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class TicketsInteractorImplTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val server = TaxiServer().start()

    /** Over the server API the app's component gives the screens. */
    private fun interactor(): TicketsInteractor =
        TicketsInteractorImpl(Robolectric.buildActivity(AboutActivity::class.java).create().get().apiClient)

    @Before
    fun setUp() {
        server.pointApp(app)
        server.ticketTypes += listOf(KeyValue("lost", "Lost item"), KeyValue("driver", "About the driver"))
        server.tickets[7L] = mutableListOf(Ticket(1, title = "Left my umbrella"))
        server.tickets[8L] = mutableListOf(Ticket(2, title = "Rude driver"), Ticket(3, title = "Wrong price"))
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun ticketTypesComeFromTheServerOnceThenFromCache() = runBlocking {
        val interactor = interactor()
        // When only the cache is asked and nothing is cached, the result is empty and the server
        // is not called.
        assertEquals(emptyList<KeyValue>(), interactor.getTicketTypes(onlyFromCache = true))
        assertEquals(0, server.asked().count { it == "getKeyValues" })

        assertEquals(listOf("lost", "driver"), interactor.getTicketTypes(onlyFromCache = false).map { it.key })
        // Emptying the server's list shows that the next calls are served from the cache.
        server.ticketTypes.clear()
        assertEquals(listOf("lost", "driver"), interactor.getTicketTypes(onlyFromCache = false).map { it.key })
        assertEquals(listOf("lost", "driver"), interactor.getTicketTypes(onlyFromCache = true).map { it.key })
        // Exactly one getKeyValues request across all four lookups.
        assertEquals(1, server.asked().count { it == "getKeyValues" })
    }

    @Test
    fun ticketsForNoTripAreAllTicketsOtherwiseTheTripsOwn() = runBlocking {
        val interactor = interactor()
        // A trip id of -1 means no trip and returns the tickets of every trip, here 1, 2 and 3.
        assertEquals(setOf(1L, 2L, 3L), interactor.getTicketsForTrip(-1)!!.map { it.id }.toSet())
        assertEquals(listOf(1L), interactor.getTicketsForTrip(7)!!.map { it.id })
        // getTickets with no argument returns the same set as trip -1.
        assertEquals(setOf(1L, 2L, 3L), interactor.getTickets()!!.map { it.id }.toSet())
    }
}
