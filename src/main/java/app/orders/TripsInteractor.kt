package app.orders

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import tb.OrderRequest
import app.trips.TripInfo
import app.updates.TripChanges
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.SuccessDoubleMessageResponse
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Tariff
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.status.Status

interface TripsInteractor {

    /**
     * Добавляет объект, который будет уведомлен об обновлении состояния поездок
     */
    @UiThread
    fun addTripsUpdatesObserver(observer: TripsUpdatesObserver, notify: Boolean = true)


    fun isActive(): Boolean

    suspend fun clearTrips(): Boolean

    fun prepareRoute(status: Status?, tariffs: List<Tariff>? = null, force: Boolean = false)

    /**
     * Not a suspend function, so it blocks the caller until done; hence off the main thread only.
     */
    @WorkerThread
    fun saveTripNote(tripId: Long, note: String)

    /**
     * Обновляет данные о поездке по заданному идентификатору
     */
    suspend fun getTrip(tripId: Long, force: Boolean = false): TripInfo?

    suspend fun loadTrip(tripId: Long): TripInfo?

    /**
     * Возвращает идентификаторы поездок, активных в текущий момент времени
     */
    @UiThread
    fun getTripIds(): List<Long>

    /**
     * Возвращает идентификатор последней активной поездки
     */
    @UiThread
    fun getLastTripId(): Long?

    @UiThread
    fun getTripsCount(): Int?

    suspend fun changeTrip(tripId: Long, tripParams: OrderRequest): SuccessMessageResponse?

    suspend fun confirmTrip(tripId: Long): Boolean

    /**
     * Both statusCode and reason may be null, and the response is nullable, so callers must handle
     * its absence.
     */
    suspend fun cancelTripWithReason(tripId: Long, statusCode: String?, reason: KeyValue?): SuccessMessageResponse?

    suspend fun cancelTrip(tripId: Long): SuccessMessageResponse?

    suspend fun updateTrip(tripId: Long, tripParams: OrderRequest): SuccessMessageResponse?

    /**
     * Отправка в систему статистики события, связанного с заказом
     */
    suspend fun sendTripEvent(tripId: Long, type: String)

    /**
     * Сохраняет данные о активных поездках в кеше
     */
    suspend fun saveTrips(trips: List<TripInfo>?, updateExisting: Boolean = false, notify: Boolean = true)

    suspend fun getTripDetails(tripId: Long, modify: ((TrackOrder) -> TrackOrder)? = null): TrackOrder
    /**
     * Unlike getTripDetails, which always returns a TrackOrder, this accepts a null id and may
     * return null, so callers must handle both.
     */
    suspend fun getTrackOrder(tripId: Long?): TrackOrder?

    /**
     * Ручное обновление данных о детальной информации по поездке
     */
    suspend fun updateTrackOrder(tripId: Long?, details: TrackOrder?)

    suspend fun startTrip(tripId: Long): SuccessMessageResponse?

    @WorkerThread
    suspend fun finishTrip(tripId: Long): SuccessMessageResponse?

    suspend fun offerPrice(tripId: Long, price: Double): SuccessMessageResponse?

    suspend fun reviewTrip(
        tripId: Long,
        like: Boolean,
        keys: Set<String>? = null,
        comment: String? = null
    ): SuccessMessageResponse?

    suspend fun sendReceiptByEmail(tripId: Long, email: String): SuccessDoubleMessageResponse?

    suspend fun logCall(tripId: Long, contactType: String, callType: String): SuccessMessageResponse?

    fun removeTripsUpdatesObserver(observer: TripsUpdatesObserver)

    /**
     * As in saveTrips and addTripsUpdatesObserver, notify defaults to true; pass false to get
     * trips without notifying observers.
     */
    suspend fun getTrips(force: Boolean = false, notify: Boolean = true): List<TripInfo>

    suspend fun getActiveTrips(): List<TripInfo>

    /**
     * Ленивое получение списка активных поездок (из репозитория или с сервера, если репозиторий пустой)
     *
     * @return возвращает флаг того, были ли изменения в списке активных поездок
     */
    suspend fun fetchTrips(includePreliminary: Boolean): Boolean

    /**
     * Принудительно обновляет данные о поездках
     */
    suspend fun refreshTrips()

    /**
     * Обновляет данные о поездках, если кеш старый
     */
    suspend fun updateTrips()

    suspend fun resetTrips()

    /**
     * Обновляет местоположение по активным поездкам с учетом поправок. При том обновляет Polyline
     */
    suspend fun applyChanges(lastChanges: TripChanges?)

    suspend fun shareTrip(tripId: Long): Boolean

    /**
     * A null template is accepted and a Status is still returned.
     */
    suspend fun getFavoriteStatus(favorite: Template?): Status

    suspend fun setTripServices(tripId: Long, services: List<Option>?): SuccessMessageResponse?
}
