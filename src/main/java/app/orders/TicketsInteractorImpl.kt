/*
 * Ticket lookup run on Dispatchers.IO. Each call fetches tickets from TaxiApi afresh, while ticket
 * types are cached in a copy-on-write list that clearCache empties.
 */
package app.orders

import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.KeyValue
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketsInteractorImpl(private val serverApi: TaxiApi) : BaseInteractor(), TicketsInteractor {

    private val cachedKeyValues = CopyOnWriteArrayList<KeyValue>()

    override suspend fun getTickets() = withContext(Dispatchers.IO) {
        serverApi.getTickets(null)?.tickets
    }

    override fun clearCache() {
        cachedKeyValues.clear()
    }

    override suspend fun getTicketTypes(onlyFromCache: Boolean) = withContext(Dispatchers.IO) {
        // With onlyFromCache, the server is never asked, so an empty cache yields an empty list. A
        // cache hit yields a snapshot copy.
        if (onlyFromCache || cachedKeyValues.isNotEmpty()) {
            return@withContext cachedKeyValues.toList()
        }
        val keyValues = serverApi.getKeyValues()
        // A null response leaves the cache empty and returns null, so the next call asks the
        // server again.
        if (keyValues != null) {
            // Clearing first keeps entries from doubling if another coroutine filled the cache in
            // the meantime.
            clearCache()
            cachedKeyValues.addAll(keyValues)
        }
        keyValues
    }

    override suspend fun getTicketsForTrip(tripId: Long?) = withContext(Dispatchers.IO) {
        // -1 means "no trip"
        val id = if (tripId == -1L) null else tripId
        serverApi.getTickets(id)?.tickets
    }
}
