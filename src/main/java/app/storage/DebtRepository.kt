/*
 * Fetches debt info and debt details from the server on Dispatchers.IO and stores nothing.
 */
package app.storage

import com.priravik.priravik.api.TaxiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebtRepository(private val serverApi: TaxiApi) {

    suspend fun getDebtInfo() = withContext(Dispatchers.IO) { serverApi.getDebtInfo() }

    suspend fun getDebtDetails() = withContext(Dispatchers.IO) { serverApi.getDebtDetails() }
}
