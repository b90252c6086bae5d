/*
 * Drives a driver-confirmation screen for one trip. It finds the trip in the memory cache's
 * "Trips" list or through the interactor, then publishes the trip, loading state, not-found,
 * confirm failure and a repeating tick through LiveData. Only a valid trip registers the observer
 * and starts the tick, and onCleared undoes both. Each trips update or recheckOrder call
 * re-fetches the trip and turns a missing or invalid one into orderNotFound.
 */
package com.priravik.priravik.feature.confirm_driver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.MemoryCache
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.tools.remoteconfig.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.trips.TripInfo
import trips.TripFieldsEvent
import app.orders.TripFieldsHandlerManager
import app.orders.TripsInteractor
import app.orders.TripsUpdatesObserver
import java.util.concurrent.TimeUnit

class ConfirmDriverViewModel(
        private val tripsInteractor: TripsInteractor,
        private val tripFieldsHandlerManager: TripFieldsHandlerManager,
        private val remoteConfigManager: RemoteConfigManager,
        private val memoryCache: MemoryCache,
        orderId: Long?
) : ViewModelCoroutineScope(), TripsUpdatesObserver {

    private val mutableOrder = MutableLiveData<TripInfo?>()
    val order: LiveData<TripInfo?> = mutableOrder

    private val mutableConfirmFailed = MutableLiveData<Unit>()
    val confirmFailed: LiveData<Unit> = mutableConfirmFailed

    private val mutableOrderNotFound = MutableLiveData<Unit>()
    val orderNotFound: LiveData<Unit> = mutableOrderNotFound

    private val mutableNotificationTick = MutableLiveData<Unit>()
    val notificationTick: LiveData<Unit> = mutableNotificationTick

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Handle of the tick loop; null before start and after stop.
     */
    private var notificationsJob: Job? = null

    init {
        if (orderId != null) {
            launch {
                // An absent cache entry, a value that is not a list, or no matching id all leave
                // tripInfo null and lead to the fetch below.
                var tripInfo = (memoryCache["Trips"] as? List<TripInfo>)?.find { it.id == orderId }
                if (tripInfo == null) {
                    tripInfo = withContext(Dispatchers.IO) {
                        // Loading is raised only on a cache miss; postValue is used because this
                        // runs on the IO dispatcher.
                        mutableLoading.postValue(true)
                        // The forced getTrip runs only when the first one finds no trip.
                        tripsInteractor.getTrip(orderId) ?: tripsInteractor.getTrip(orderId, true)
                    }
                }
                // An invalid trip is treated the same as a missing one.
                if (tripInfo == null || !tripInfo.isValid()) {
                    mutableOrderNotFound.postValue(Unit)
                } else {
                    mutableOrder.postValue(tripInfo)
                    mutableLoading.postValue(false)
                    tripsInteractor.addTripsUpdatesObserver(this@ConfirmDriverViewModel)

                    startNotifications()
                }
            }
        } else {
            // Without an id nothing is launched and not-found is set at once.
            mutableOrderNotFound.value = Unit
        }
    }

    private fun checkOrder() = launch {
        val order = mutableOrder.value
        // A null current order skips the fetch and ends in not-found.
        val tripInfo = order?.let { tripsInteractor.getTrip(it.id) }
        if (tripInfo == null || !tripInfo.isValid()) {
            mutableOrderNotFound.postValue(Unit)
        } else {
            mutableOrder.postValue(tripInfo)
        }
    }

    private fun startNotifications() {
        // True both with no job and with a finished one, so a running loop is never duplicated.
        if (notificationsJob?.isActive != true) {
            notificationsJob = launch(Dispatchers.Default) {
                // Posts a tick immediately, then every 5000 ms until the job is cancelled.
                while (isActive) {
                    mutableNotificationTick.postValue(Unit)
                    delay(TimeUnit.SECONDS.toMillis(5))
                }
            }
        }
    }

    private fun stopNotifications() {
        notificationsJob?.cancel()
        notificationsJob = null
    }

    override fun onCleared() {
        super.onCleared()
        stopNotifications()
        tripsInteractor.removeTripsUpdatesObserver(this@ConfirmDriverViewModel)
    }

    /**
     * The delivered list is ignored; the single trip is fetched again instead.
     */
    override fun onTripsUpdated(trips: List<TripInfo>) {
        checkOrder()
    }

    fun confirm(message: String) {
        mutableLoading.value = true
        launch {
            try {
                val orderId = mutableOrder.value?.id
                // A missing order or a rejected confirmation is handled as a failure
                if (orderId == null || !tripsInteractor.confirmTrip(orderId)) {
                    throw IllegalStateException()
                }
                if (remoteConfigManager.getCachedString(
                                "enableAlreadyLeavingOnConfirmDriverButton") == "1") {
                    tripFieldsHandlerManager.handle(TripFieldsEvent.Confirm(orderId, message))
                }
                // Success is reported through the same signal as a missing order.
                mutableOrderNotFound.postValue(Unit)
            } catch (e: Exception) {
                mutableLoading.postValue(false)
                // Any exception lands here; the trip is re-fetched so the screen shows its current
                // state, or null if it is gone.
                val order = mutableOrder.value?.let { tripsInteractor.getTrip(it.id) }
                mutableOrder.postValue(order)
                mutableConfirmFailed.postValue(Unit)
            }
        }
    }

    fun recheckOrder() {
        checkOrder()
    }
}
