/*
 * Picks tariffs out of the MemoryCache list by id. It never loads or changes them.
 */
package app.orders

import app.cache.MemoryCache
import com.priravik.priravik.struct.Tariff

/**
 * The tariffs loaded for the current place, kept in the memory cache under "Tariffs".
 */
class TariffsInteractor(private val memoryCache: MemoryCache) {

    /** The known tariffs whose ids are in ids, in the order they are known; none for null ids. */
    fun getTariffs(ids: List<Int>?): List<Tariff> {
        // Null or empty ids return early without reading the cache. Ids with no known tariff are
        // skipped.
        if (ids.isNullOrEmpty()) return emptyList()
        @Suppress("UNCHECKED_CAST")
        val tariffs = memoryCache["Tariffs"] as? List<Tariff>
        return tariffs.orEmpty().filter { it.id in ids }
    }
}
