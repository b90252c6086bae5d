/*
 * Loads the country list from the server into MemoryCache and orders it for phone entry.
 * getCountries does not touch the cache and works only on the list it is given.
 */
package app.orders

import app.cache.MemoryCache
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.CountryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryInteractor(private val serverApi: TaxiApi, private val memoryCache: MemoryCache) {

    /**
     * Loads the countries from the server and keeps them in memory under "CountriesInfo", where the
     * login screen and PhoneInteractor read them.
     */
    suspend fun loadCountries(): List<CountryInfo> = withContext(Dispatchers.IO) {
        serverApi.getCountryInfos().also { memoryCache["CountriesInfo"] = it }
    }

    /**
     * The countries with the SIM's country and the one named like the language first, otherwise in
     * server order; null when there are none.
     */
    fun getCountries(simCode: String?, languageCode: String?, countries: List<CountryInfo>): List<CountryInfo>? {
        if (countries.isEmpty()) return null
        // Booleans sort descending with true first, and the sort is stable, so matches keep their
        // server order: [A, B(SIM), C] becomes [B, A, C]. The language is compared with the
        // country's name, not its code.
        return countries.sortedByDescending {
            it.code.equals(simCode, true) || !languageCode.isNullOrEmpty() && it.name.equals(languageCode, true)
        }
    }
}
