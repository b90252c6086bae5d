/*
 * Suspending contract to read (possibly null), save and clear ServiceItem lists.
 */
package app.storage

import com.priravik.priravik.struct.ServiceItem

interface ItemStore {
    suspend fun getItems(): List<ServiceItem>?
    suspend fun saveItems(list: List<ServiceItem>)
    suspend fun clearItems()
}
