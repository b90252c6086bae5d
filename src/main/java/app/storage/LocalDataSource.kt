/*
 * Declares suspending local storage for trip statuses, joint trips, countries, favorites, payment
 * methods, push messages, sign-in, settings and auth data, timestamps, counts and typed or
 * per-city entries. Every clear, save, delete and remove method returns a Boolean, while getters
 * return single values, mostly nullable, or lists. Apart from getTimestamp and the two observer
 * methods, every member suspends and must be called from a coroutine. Listeners are registered per
 * LocalStorageDataType through addDataObserver and detached with removeDataObserver.
 */
package app.storage

import cache.CityEntry
import cache.TypedEntry
import com.priravik.priravik.struct.Country
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.JointTripInfo
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.PushMessage
import com.priravik.priravik.struct.ServiceItem
import com.priravik.priravik.struct.ShortJointTrip
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.status.Status
import hello.SignInResult
import settings.SettingsResponse
import kotlin.coroutines.CoroutineContext

interface LocalDataSource {

    suspend fun clearTripData(): Boolean

    suspend fun clearTripStatuses(): Boolean

    suspend fun clearShortJointTrips(): Boolean

    suspend fun clearCountries(): Boolean

    suspend fun clearFavorites(): Boolean

    suspend fun clearPaymentMethods(): Boolean

    suspend fun clearTimestamps(): Boolean

    suspend fun clearPushData(): Boolean

    suspend fun clearStoredItems(): Boolean

    /**
     * Single-status counterpart of saveTripStatuses; the Status parameter is nullable, so a null
     * can be passed without a prior check.
     */
    suspend fun saveTripStatus(trip: Status?): Boolean

    /**
     * The list itself is non-null, but cityId may be null, while getTripStatuses reads by baseId
     * rather than by city.
     */
    suspend fun saveTripStatuses(trips: List<Status>, cityId: Int?): Boolean

    suspend fun saveJointTripInfo(details: JointTripInfo?): Boolean

    suspend fun saveShortTrip(trip: ShortJointTrip?): Boolean

    suspend fun saveShortJointTrips(trips: List<ShortJointTrip>): Boolean

    suspend fun savePaymentMethods(items: List<PaymentMethod>?): Boolean

    suspend fun saveCountries(countries: List<Country>?): Boolean

    suspend fun saveCountriesInfo(countriesInfo: List<CountryInfo>?): Boolean

    suspend fun saveFavorites(favorites: List<Template>?, clearCache: Boolean): Boolean

    suspend fun saveHello(hello: SignInResult?): Boolean

    suspend fun saveSettings(settings: SettingsResponse?): Boolean

    /**
     * Takes the same three nullable fields as saveAuthInfo plus a non-null complete flag.
     */
    suspend fun saveAuthCode(idPhone: String?, mcc: String?, code: String?, complete: Boolean): Boolean

    suspend fun saveAuthInfo(idPhone: String?, mcc: String?, code: String?): Boolean

    /**
     * Takes a nullable List<ServiceItem>, unlike ItemStore.saveItems, whose list parameter is
     * non-null.
     */
    suspend fun saveItems(items: List<ServiceItem>?): Boolean

    suspend fun savePushMessage(notification: PushMessage?): Boolean

    suspend fun savePushMessages(pushMessages: List<PushMessage>?): Boolean

    suspend fun saveTrackOrder(details: TrackOrder?): Boolean

    suspend fun saveTypeTimestamp(type: String?, timestamp: Long?, cityId: Int?): Boolean

    /**
     * Keyed by baseId, the same key getTimestamp and deleteTimestamp take, whereas
     * saveTypeTimestamp keys by type and cityId.
     */
    suspend fun saveBaseTimestamp(baseId: Int, timestamp: Long?): Boolean

    /**
     * Both arguments are nullable, yet getCount for the same type key returns a non-null Int.
     */
    suspend fun saveCount(type: String?, count: Int?): Boolean

    suspend fun saveItem(item: TypedEntry?): Boolean

    suspend fun getTripStatus(tripId: Long): Status?

    suspend fun getTripStatuses(baseId: Int): List<Status>

    suspend fun getAllTripStatuses(): List<Status>

    suspend fun getJointTripInfo(tripId: Long): JointTripInfo?

    suspend fun getShortJointTrip(tripId: Long): ShortJointTrip?

    suspend fun getShortJointTrips(): List<ShortJointTrip>

    suspend fun getCountries(): List<Country>

    suspend fun getCountriesInfo(): List<CountryInfo>

    /**
     * The only getter that does not suspend, so it can be called outside a coroutine; its result
     * is nullable.
     */
    fun getTimestamp(baseId: Int): Long?

    suspend fun getPushMessage(id: String?): PushMessage?

    suspend fun getPushMessageByUuid(uuid: String?): PushMessage?

    suspend fun getFavorites(): List<Template>?

    suspend fun getFavoriteById(id: Long?): Template?

    suspend fun getHello(): SignInResult?

    suspend fun getSettings(): SettingsResponse?

    suspend fun getCityId(): Int?

    suspend fun getCount(type: String?): Int

    suspend fun getTrackOrder(tripId: Long): TrackOrder?

    suspend fun getPushMessages(): List<PushMessage>?

    suspend fun getStoredPushMessages(): List<PushMessage>

    /**
     * Accepts a null cityId and still returns a non-null list.
     */
    suspend fun getItemsByCity(cityId: Int?): List<CityEntry>

    suspend fun getItemByType(type: String): TypedEntry?

    suspend fun getStoredCityId(baseId: Int?): Int?

    suspend fun getStoredItems(): List<ServiceItem>?

    suspend fun deleteTimestamp(baseId: Int): Boolean

    suspend fun removeTripsByUuids(uuidList: List<String>?): Boolean

    suspend fun removePushMessagesByIds(idList: List<String>?): Boolean

    suspend fun removeItemByUuid(uuid: String?): Boolean

    suspend fun removeByUuids(uuidList: List<String>?): Boolean

    suspend fun deletePushMessage(id: String?): Boolean

    /**
     * When the caller omits dispatcher, it defaults to Dispatchers.Main.
     */
    fun addDataObserver(observer: DataChangeListener, dataType: LocalStorageDataType, dispatcher: CoroutineContext = kotlinx.coroutines.Dispatchers.Main)

    /**
     * Takes only the listener, with no LocalStorageDataType, unlike addDataObserver.
     */
    fun removeDataObserver(observer: DataChangeListener)
}
