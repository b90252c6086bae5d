/*
 * Declares ticket access: the user's tickets, a trip's tickets and the ticket types, plus
 * clearCache for whatever an implementation keeps.
 */
package app.orders

import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.Ticket

interface TicketsInteractor {

    suspend fun getTickets(): List<Ticket>?

    fun clearCache()

    /**
     * With onlyFromCache the cached ticket types are returned without a request.
     */
    suspend fun getTicketTypes(onlyFromCache: Boolean): List<KeyValue>

    suspend fun getTicketsForTrip(tripId: Long?): List<Ticket>?
}
