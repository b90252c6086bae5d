/*
 * Gson turns each value into text and back using its full generic type, so a value that no longer
 * parses reads as missing. One lock serialises each read-modify-write, so list and map updates
 * through this instance do not lose each other's changes. Writes use commit and report whether it
 * succeeded. After a push-message change, the registered observers are notified outside the lock,
 * each on its own coroutine context.
 */
package app.storage

import android.content.Context
import cache.CityEntry
import cache.TypedEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SettingsResponse

/**
 * The device store of LocalDataSource (and of PushMessagesRepository): every kind of data is kept
 * as JSON under its own key of one SharedPreferences file. Observers of push messages are told of
 * every change.
 */
class PrefsLocalDataSource(context: Context) : LocalDataSource, PushMessagesRepository {

    /** The phone and code of a sign-in in progress (saveAuthCode / saveAuthInfo). */
    private class AuthCode(val idPhone: String?, val mcc: String?, val code: String?, val complete: Boolean)

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Guards every read and write. JVM monitors are reentrant, so update can call read and write
     * while it holds the lock.
     */
    private val lock = Any()
    /**
     * One registration per observer: the data type it wants and the context its callback runs in.
     */
    private val observers = ConcurrentHashMap<DataChangeListener, Pair<LocalStorageDataType, CoroutineContext>>()

    /**
     * Only the string is fetched under the lock, and parsing happens after. Unparsable JSON, or a
     * value of another shape, gives null instead of an exception. Map keys are stored as JSON
     * strings and parsed back to the key type.
     */
    private inline fun <reified T> read(key: String): T? = synchronized(lock) { prefs.getString(key, null) }
        ?.let { runCatching { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }.getOrNull() }

    private fun write(key: String, value: Any?): Boolean = synchronized(lock) {
        // Null removes the key rather than storing a JSON null. commit writes synchronously and
        // returns whether it succeeded.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, gson.toJson(value)) }.commit()
    }

    private fun remove(vararg keys: String): Boolean = synchronized(lock) {
        // All keys go in one commit, so they are removed together.
        prefs.edit().apply { keys.forEach { remove(it) } }.commit()
    }

    /** Read, change and write one list under the lock. */
    private inline fun <reified T> update(key: String, change: (MutableList<T>) -> Unit): Boolean = synchronized(lock) {
        // Missing or unreadable data starts an empty list, so a corrupt value is replaced rather
        // than causing a failure.
        val list = read<List<T>>(key).orEmpty().toMutableList()
        change(list)
        // The result is the commit's success, not whether change altered anything.
        write(key, list)
    }

    private inline fun <reified K, reified V> updateMap(key: String, change: (MutableMap<K, V>) -> Unit): Boolean = synchronized(lock) {
        val map = read<Map<K, V>>(key).orEmpty().toMutableMap()
        change(map)
        write(key, map)
    }

    private fun notifyObservers(dataType: DataType) {
        observers.forEach { (observer, registration) ->
            if (registration.first == dataType) {
                // A new scope for each callback, on the registered context. The write has already
                // committed, and nothing waits for the callback.
                CoroutineScope(registration.second).launch { observer.onDataChanged(dataType) }
            }
        }
    }

    /**
     * Observers are told whatever result is, including a failed commit.
     */
    private fun changedPushMessages(result: Boolean) = result.also { notifyObservers(DataType.PushMessages) }

    private fun removePushMessages(predicate: (PushMessage) -> Boolean): Boolean {
        var removed = false
        // removed stays false when nothing matched or nothing is stored. The list is written back
        // either way, but observers hear only of an actual removal.
        update<PushMessage>(PUSH_MESSAGES) { removed = it.removeAll(predicate) }
        if (removed) notifyObservers(DataType.PushMessages)
        return removed
    }

    // region clear

    override suspend fun clearTripData() = changedPushMessages(remove(PUSH_MESSAGES, COUNTS, TRIP_STATUSES, TRACK_ORDERS))

    override suspend fun clearTripStatuses() = remove(TRIP_STATUSES)

    override suspend fun clearShortJointTrips() = remove(SHORT_JOINT_TRIPS)

    override suspend fun clearCountries() = remove(COUNTRIES, COUNTRIES_INFO)

    override suspend fun clearFavorites() = remove(FAVORITES)

    override suspend fun clearPaymentMethods() = remove(PAYMENT_METHODS)

    override suspend fun clearTimestamps() = remove(TYPE_TIMESTAMPS, BASE_TIMESTAMPS)

    override suspend fun clearPushData() = changedPushMessages(remove(PUSH_MESSAGES, COUNTS))

    override suspend fun clearStoredItems() = remove(ITEMS, TYPED_ITEMS)

    // endregion

    // region save

    override suspend fun saveTripStatus(trip: Status?): Boolean {
        // A null trip writes nothing and returns false.
        trip ?: return false
        return update<Status>(TRIP_STATUSES) { list ->
            list.removeAll { it.tripId == trip.tripId }
            // An older status of the same trip is replaced, and the new one goes to the end.
            list.add(trip)
        }
    }

    override suspend fun saveTripStatuses(trips: List<Status>, cityId: Int?): Boolean {
        // A separate commit, made before the list update. A null cityId removes the stored city
        // id, which saveBaseTimestamp later reads.
        write(CITY_ID, cityId)
        // Statuses of this city, and any with a given trip id, are replaced. Example: stored
        // [A(trip 1, city 7), B(trip 2, city 9)], given [C(trip 2)] and city 7. Both A and B go,
        // and [C] is stored with baseId 7.
        return update<Status>(TRIP_STATUSES) { list ->
            list.removeAll { it.baseId == cityId || trips.any { trip -> trip.tripId == it.tripId } }
            // onEach also sets baseId on the caller's own objects.
            list.addAll(trips.onEach { it.baseId = cityId })
        }
    }

    override suspend fun saveJointTripInfo(details: JointTripInfo?): Boolean {
        val id = details?.id ?: return false
        // Keyed by trip id, so a second save for the same id replaces the first.
        return updateMap<Long, JointTripInfo>(JOINT_TRIP_INFO) { it[id] = details }
    }

    override suspend fun saveShortTrip(trip: ShortJointTrip?): Boolean {
        trip ?: return false
        return update<ShortJointTrip>(SHORT_JOINT_TRIPS) { list ->
            list.removeAll { it.id == trip.id }
            // Replaces the entry with the same id and moves it to the end.
            list.add(trip)
        }
    }

    /**
     * Replaces the whole stored list, unlike saveShortTrip.
     */
    override suspend fun saveShortJointTrips(trips: List<ShortJointTrip>) = write(SHORT_JOINT_TRIPS, trips)

    override suspend fun savePaymentMethods(items: List<PaymentMethod>?) = write(PAYMENT_METHODS, items)

    override suspend fun saveCountries(countries: List<Country>?) = write(COUNTRIES, countries)

    override suspend fun saveCountriesInfo(countriesInfo: List<CountryInfo>?) = write(COUNTRIES_INFO, countriesInfo)

    /** With clearCache the list replaces the stored one; otherwise favourites are merged by id. */
    override suspend fun saveFavorites(favorites: List<Template>?, clearCache: Boolean): Boolean {
        // With clearCache, a null list removes the stored favourites, so getFavorites then returns
        // null.
        if (clearCache) return write(FAVORITES, favorites)
        return update<Template>(FAVORITES) { list ->
            favorites?.forEach { favorite ->
                list.removeAll { it.id == favorite.id }
                // Each given favourite replaces any stored one with its id and goes to the end.
                // Favourites that share an id, such as 0, end up as a single entry.
                list.add(favorite)
            }
        }
    }

    /**
     * Null removes the key, as it does for every plain write.
     */
    override suspend fun saveHello(hello: SignInResult?) = write(HELLO, hello)

    override suspend fun saveSettings(settings: SettingsResponse?) = write(SETTINGS, settings)

    /**
     * An AuthCode is always built, so the key is written even when every field is null.
     */
    override suspend fun saveAuthCode(idPhone: String?, mcc: String?, code: String?, complete: Boolean) =
        write(AUTH_CODE, AuthCode(idPhone, mcc, code, complete))

    /**
     * Stores the same record under its own key, with complete always false.
     */
    override suspend fun saveAuthInfo(idPhone: String?, mcc: String?, code: String?) =
        write(AUTH_INFO, AuthCode(idPhone, mcc, code, false))

    override suspend fun saveItems(items: List<ServiceItem>?) = write(ITEMS, items)

    /**
     * A null message gives an empty list, which savePushMessages refuses with false and without
     * writing.
     */
    override suspend fun savePushMessage(notification: PushMessage?) = savePushMessages(listOfNotNull(notification))

    /** New messages are added after the stored ones; one with the same uuid (or id) is replaced. */
    override suspend fun savePushMessages(pushMessages: List<PushMessage>?): Boolean {
        // Null or empty input returns false without reading, writing or notifying.
        if (pushMessages.isNullOrEmpty()) return false
        // A message without a uuid is matched by id, whatever the stored message's uuid. Example:
        // stored [a(uuid u1, id 5)], and saving b(no uuid, id 5) leaves [b].
        return changedPushMessages(update<PushMessage>(PUSH_MESSAGES) { list ->
            pushMessages.forEach { message ->
                list.removeAll { if (message.uuid != null) it.uuid == message.uuid else it.id == message.id }
                list.add(message)
            }
        })
    }

    override suspend fun saveTrackOrder(details: TrackOrder?): Boolean {
        details ?: return false
        // Keyed by the track order's own id, which getTrackOrder looks up.
        return updateMap<Long, TrackOrder>(TRACK_ORDERS) { it[details.id] = details }
    }

    /**
     * One entry per type and city pair: saving type t for city 7 replaces only the t entry of city
     * 7.
     */
    override suspend fun saveTypeTimestamp(type: String?, timestamp: Long?, cityId: Int?) =
        update<CityEntry>(TYPE_TIMESTAMPS) { list ->
            list.removeAll { it.type == type && it.cityId == cityId }
            list.add(CityEntry(type, timestamp, cityId))
        }

    /** The timestamp is kept with the current city, which getStoredCityId gives back. */
    override suspend fun saveBaseTimestamp(baseId: Int, timestamp: Long?): Boolean {
        // The current city is the one saveTripStatuses last wrote, or null when none was written.
        val cityId = getCityId()
        // Example: after saveTripStatuses with city 7, saveBaseTimestamp(3, ts) stores city 7
        // under base 3, and getStoredCityId(3) then returns 7.
        return updateMap<Int, CityEntry>(BASE_TIMESTAMPS) { it[baseId] = CityEntry(null, timestamp, cityId) }
    }

    /**
     * A null type uses the empty-string key. A null count removes that type's entry, which
     * getCount then reads as 0.
     */
    override suspend fun saveCount(type: String?, count: Int?) =
        updateMap<String, Int>(COUNTS) { if (count == null) it.remove(type.orEmpty()) else it[type.orEmpty()] = count }

    override suspend fun saveItem(item: TypedEntry?): Boolean {
        // A null item writes nothing. One item is stored per type, with the newest at the end.
        item ?: return false
        return update<TypedEntry>(TYPED_ITEMS) { list ->
            list.removeAll { it.type == item.type }
            list.add(item)
        }
    }

    // endregion

    // region get

    override suspend fun getTripStatus(tripId: Long) = getAllTripStatuses().firstOrNull { it.tripId == tripId }

    /**
     * baseId is the city stamped by saveTripStatuses. Statuses saved by saveTripStatus keep
     * whatever baseId they arrived with.
     */
    override suspend fun getTripStatuses(baseId: Int) = getAllTripStatuses().filter { it.baseId == baseId }

    /**
     * Each lookup parses the whole stored list again, and nothing is cached in memory.
     */
    override suspend fun getAllTripStatuses(): List<Status> = read<List<Status>>(TRIP_STATUSES).orEmpty()

    override suspend fun getJointTripInfo(tripId: Long) = read<Map<Long, JointTripInfo>>(JOINT_TRIP_INFO)?.get(tripId)

    override suspend fun getShortJointTrip(tripId: Long) = getShortJointTrips().firstOrNull { it.id == tripId }

    override suspend fun getShortJointTrips(): List<ShortJointTrip> = read<List<ShortJointTrip>>(SHORT_JOINT_TRIPS).orEmpty()

    override suspend fun getCountries(): List<Country> = read<List<Country>>(COUNTRIES).orEmpty()

    override suspend fun getCountriesInfo(): List<CountryInfo> = read<List<CountryInfo>>(COUNTRIES_INFO).orEmpty()

    /**
     * Not suspending. Returns null when the base has no entry or its timestamp is null.
     */
    override fun getTimestamp(baseId: Int) = read<Map<Int, CityEntry>>(BASE_TIMESTAMPS)?.get(baseId)?.timestamp

    override suspend fun getPushMessage(id: String?) = getStoredPushMessages().firstOrNull { it.id == id }

    override suspend fun getPushMessageByUuid(uuid: String?) = getStoredPushMessages().firstOrNull { it.uuid == uuid }

    /**
     * Null, not empty, when nothing is stored; loadTemplates relies on this to decide whether to
     * ask the server.
     */
    override suspend fun getFavorites() = read<List<Template>>(FAVORITES)

    override suspend fun getFavoriteById(id: Long?) = getFavorites()?.firstOrNull { it.id == id }

    override suspend fun getHello() = read<SignInResult>(HELLO)

    override suspend fun getSettings() = read<SettingsResponse>(SETTINGS)

    /**
     * Written by saveTripStatuses. Null when it was never written or was written as null.
     */
    override suspend fun getCityId() = read<Int>(CITY_ID)

    /**
     * A missing count reads as 0, and a null type reads the empty-string key, as in saveCount.
     */
    override suspend fun getCount(type: String?) = read<Map<String, Int>>(COUNTS)?.get(type.orEmpty()) ?: 0

    override suspend fun getTrackOrder(tripId: Long) = read<Map<Long, TrackOrder>>(TRACK_ORDERS)?.get(tripId)

    /** Newest first; null when no message was ever stored. */
    override suspend fun getPushMessages() = read<List<PushMessage>>(PUSH_MESSAGES)?.reversed()

    /** In the order they were stored. */
    override suspend fun getStoredPushMessages(): List<PushMessage> = read<List<PushMessage>>(PUSH_MESSAGES).orEmpty()

    /**
     * A null cityId matches entries saved without a city.
     */
    override suspend fun getItemsByCity(cityId: Int?) = read<List<CityEntry>>(TYPE_TIMESTAMPS).orEmpty().filter { it.cityId == cityId }

    override suspend fun getItemByType(type: String) = read<List<TypedEntry>>(TYPED_ITEMS)?.firstOrNull { it.type == type }

    /**
     * The city that was current when saveBaseTimestamp ran for this base, not the current city.
     */
    override suspend fun getStoredCityId(baseId: Int?) = read<Map<Int, CityEntry>>(BASE_TIMESTAMPS)?.get(baseId)?.cityId

    override suspend fun getStoredItems() = read<List<ServiceItem>>(ITEMS)

    // endregion

    // region remove

    override suspend fun deleteTimestamp(baseId: Int) = updateMap<Int, CityEntry>(BASE_TIMESTAMPS) { it.remove(baseId) }

    /**
     * Removes push messages, the same as removeByUuids.
     */
    override suspend fun removeTripsByUuids(uuidList: List<String>?) = removeByUuids(uuidList)

    /**
     * A null or empty list returns false before the store is read.
     */
    override suspend fun removePushMessagesByIds(idList: List<String>?) =
        !idList.isNullOrEmpty() && removePushMessages { idList.contains(it.id) }

    override suspend fun removeItemByUuid(uuid: String?) = removeByUuids(listOfNotNull(uuid))

    /** True only when a message was removed. */
    override suspend fun removeByUuids(uuidList: List<String>?) =
        !uuidList.isNullOrEmpty() && removePushMessages { uuidList.contains(it.uuid) }

    override suspend fun deletePushMessage(id: String?) = removePushMessagesByIds(listOfNotNull(id))

    // endregion

    override fun addDataObserver(observer: DataChangeListener, dataType: LocalStorageDataType, dispatcher: CoroutineContext) {
        // Registering the same observer again replaces its type and context. Only
        // DataType.PushMessages changes are ever sent.
        observers[observer] = dataType to dispatcher
    }

    override fun removeDataObserver(observer: DataChangeListener) {
        observers.remove(observer)
    }

    // region PushMessagesRepository

    override fun getMessages(): List<PushMessage> = read<List<PushMessage>>(PUSH_MESSAGES).orEmpty()

    /**
     * True only when a message was removed, and observers are told only then.
     */
    override fun removeMessageByUuid(uuid: String) = removePushMessages { it.uuid == uuid }

    override fun removeMessagesByUuid(uuids: List<String>) = removePushMessages { uuids.contains(it.uuid) }

    override fun saveMessages(messages: List<PushMessage>) {
        // An empty list writes nothing and notifies no one.
        if (messages.isEmpty()) return
        // The same merge as savePushMessages, but the commit result is dropped.
        changedPushMessages(update<PushMessage>(PUSH_MESSAGES) { list ->
            messages.forEach { message ->
                list.removeAll { if (message.uuid != null) it.uuid == message.uuid else it.id == message.id }
                list.add(message)
            }
        })
    }

    override fun removeMessageByMessageId(messageId: String) = removePushMessages { it.id == messageId }

    // endregion

    companion object {
        /**
         * Renaming any of these keys, or the file, leaves data stored earlier unread.
         */
        private const val PREFS = "local_data"
        private const val PUSH_MESSAGES = "push_messages"
        private const val COUNTS = "push_counts"
        private const val TRIP_STATUSES = "trip_statuses"
        private const val TRACK_ORDERS = "track_orders"
        private const val JOINT_TRIP_INFO = "joint_trip_info"
        private const val SHORT_JOINT_TRIPS = "short_joint_trips"
        private const val PAYMENT_METHODS = "payment_methods"
        private const val COUNTRIES = "countries"
        private const val COUNTRIES_INFO = "countries_info"
        private const val FAVORITES = "favorites"
        private const val HELLO = "hello"
        private const val SETTINGS = "settings"
        private const val AUTH_CODE = "auth_code"
        private const val AUTH_INFO = "auth_info"
        private const val ITEMS = "items"
        private const val TYPED_ITEMS = "typed_items"
        private const val TYPE_TIMESTAMPS = "type_timestamps"
        private const val BASE_TIMESTAMPS = "base_timestamps"
        private const val CITY_ID = "city_id"
    }
}
