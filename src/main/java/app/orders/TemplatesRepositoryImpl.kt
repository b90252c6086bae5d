/*
 * Keeps favourites in LocalDataSource as a copy of the server's list. Every change that succeeds
 * on the server is followed by refreshFavorites, which reloads the full list and replaces the
 * stored one. Reads use the stored list when one exists, and getTemplate falls back to the server
 * for a single favourite.
 */
package app.orders

import app.storage.LocalDataSource
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.route_meta.RoutePoint
import com.priravik.priravik.struct.status.Status
import tb.OrderRequest
import tb.RoutePoint2

/**
 * Favourites from the server, kept in the local data source between loads.
 */
class TemplatesRepositoryImpl(
    private val api: TaxiApi,
    private val localDataSource: LocalDataSource
) : TemplatesRepository {

    /**
     * Favourites saved only locally (id 0) are sent to the server, then the list is reloaded.
     */
    override suspend fun syncFavorites(): SuccessMessageResponse {
        // Every local favourite is tried, even after a failure. The result is the last refusal, or
        // success when all went through.
        var result = SuccessMessageResponse(success = true)
        localDataSource.getFavorites().orEmpty().filter { it.id == 0L }.forEach { template ->
            val response = api.saveFavorite(OrderRequest(name = template.name, route = template.route?.map { RoutePoint2(it.lat, it.lon, it.address) }))
            if (!response.success) result = response
        }
        // Runs whatever the outcome, and the stored list is then replaced by the server's.
        refreshFavorites()
        return result
    }

    override suspend fun refreshFavorites() {
        loadTemplates(true)
    }

    override suspend fun loadTemplates(force: Boolean): List<Template> {
        // A stored empty list counts as loaded. Only a missing or unreadable list goes to the
        // server.
        if (!force) localDataSource.getFavorites()?.let { return it }
        val templates = api.getFavorites()
        // clearCache true replaces the stored list instead of merging it by id.
        localDataSource.saveFavorites(templates, true)
        return templates
    }

    override suspend fun getTemplates(): List<Template> = loadTemplates(false)

    /**
     * Looks in the stored copy first, then asks the server. When neither has the id, it throws
     * NoSuchElementException, which createOrderFromFavorite lets through.
     */
    override suspend fun getTemplate(favoriteId: Long): Template =
        localDataSource.getFavoriteById(favoriteId)
            ?: api.getFavorites(favoriteId.toInt()).firstOrNull { it.id == favoriteId }
            ?: throw NoSuchElementException("favorite $favoriteId")

    override suspend fun getTemplateForTrip(trip: Status?): Template =
        Template(route = trip?.route?.map { RoutePoint(it.address, it.lat, it.lon) })

    override suspend fun getTemplateNames(): List<String> = getTemplates().mapNotNull { it.name }

    override suspend fun getDefaultTemplate(): Template = Template()

    override suspend fun updateTemplate(favorite: OrderRequest): SuccessMessageResponse {
        val response = api.saveFavorite(favorite)
        if (response.success) refreshFavorites()
        return response
    }

    /**
     * Stops at the first refusal and returns it.
     */
    override suspend fun deleteTemplates(ids: List<Long>): SuccessMessageResponse {
        var result = SuccessMessageResponse(success = true)
        for (id in ids) {
            result = api.deleteFavorite(id.toInt())
            if (!result.success) break
        }
        // Runs after a refusal too, so favourites deleted before the refusal also leave the stored
        // list. An empty ids list means success and just a reload.
        refreshFavorites()
        return result
    }

    override suspend fun moveTemplate(favoriteId: Long, targetFavoriteId: Long): Boolean {
        val moved = api.moveFavorite(favoriteId, targetFavoriteId).success
        if (moved) refreshFavorites()
        return moved
    }
}
