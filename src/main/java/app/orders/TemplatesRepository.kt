/*
 * Suspend operations on saved order templates, addressed by favorite ids. They load templates,
 * with force as a flag, and look one up by id, by trip or as the default. They also list names,
 * update, delete and move templates, and sync or refresh favorites.
 */
package app.orders

import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.status.Status
import tb.OrderRequest

interface TemplatesRepository {

    suspend fun syncFavorites(): SuccessMessageResponse
    suspend fun refreshFavorites()

    suspend fun loadTemplates(force: Boolean): List<Template>
    suspend fun getTemplates(): List<Template>
    suspend fun getTemplate(favoriteId: Long): Template
    suspend fun getTemplateForTrip(trip: Status?): Template
    suspend fun getTemplateNames(): List<String>

    suspend fun getDefaultTemplate(): Template

    suspend fun updateTemplate(favorite: OrderRequest): SuccessMessageResponse
    suspend fun deleteTemplates(ids: List<Long>): SuccessMessageResponse
    suspend fun moveTemplate(favoriteId: Long, targetFavoriteId: Long): Boolean
}
