/*
 * Builds phone validators from the country info that CountryInteractor.loadCountries cached.
 * Before that load, or when the entry is not a list, the validator gets no formats. getPhone
 * builds a new one on each call.
 */
package app.orders

import app.cache.MemoryCache
import com.priravik.priravik.feature.phones.Phone
import com.priravik.priravik.struct.CountryInfo

class PhoneInteractor(private val memoryCache: MemoryCache) {

    /** A validator over the phone formats of the countries loaded so far. */
    fun createValidator(): Phone {
        @Suppress("UNCHECKED_CAST")
        val countries = memoryCache["CountriesInfo"] as? List<CountryInfo>
        return Phone(countries.orEmpty().flatMap { it.getPhoneFormats().orEmpty() })
    }

    fun getPhone(): Phone = createValidator()
}
