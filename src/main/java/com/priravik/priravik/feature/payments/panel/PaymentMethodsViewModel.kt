/*
 * Backs a payment methods panel: init reads the screen arguments, publishes a cached list and the
 * preselected method right away, and raises either the empty or the non-empty flag. It then
 * registers a listener with PaymentsInteractor and asks it to load fresh methods. Each listener
 * callback goes through handlePaymentMethods. That method either emits one-shot error and
 * completion events, or publishes the new list with the selection carried over and lowers both
 * flags. The listener stays registered until onCleared, and updatePaymentMethods reuses the tripId
 * that init stored.
 */
package com.priravik.priravik.feature.payments.panel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.MemoryCache
import com.priravik.base.R
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.kaspro.KasproAccount
import com.priravik.priravik.struct.kaspro.KasproAccountState
import app.orders.OnboardingInteractor
import interactors.PaymentMethodsListener
import interactors.PaymentsInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import receivers.NetworkManager
import storage.KasproRepository
import utils.ThreadHelper

class PaymentMethodsViewModel(
    private val kasproRepository: KasproRepository,
    private val onboardingInteractor: OnboardingInteractor,
    private val paymentsInteractor: PaymentsInteractor,
    private val networkManager: NetworkManager,
    private val memoryCache: MemoryCache
) : ViewModelCoroutineScope() {

    /**
     * Null means no trip, and in that case init may show cached methods; set only by init.
     */
    private var tripId: Long? = null

    /**
     * The selected method in the pair may be one that the list does not contain.
     */
    private val _paymentMethods = MutableLiveData<Pair<List<PaymentMethod>, PaymentMethod?>>()
    val paymentMethods : LiveData<Pair<List<PaymentMethod>, PaymentMethod?>> = _paymentMethods

    /**
     * Set true while a load starts with no methods shown; resetStates clears it to false.
     */
    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = _emptyState

    /**
     * Set true while a load starts with methods already shown; resetStates clears it to false.
     */
    private val _nonEmptyState = MutableLiveData<Boolean>()
    val nonEmptyState: LiveData<Boolean> = _nonEmptyState

    /**
     * Carries a string resource id as a one-shot event, so an observer that resubscribes does not
     * get it again.
     */
    private val _errorMessageResId = SingleLiveEvent<Int>()
    val errorMessage: LiveData<Int> = _errorMessageResId

    private val _completion = SingleLiveEvent<Unit>()
    val completion: LiveData<Unit> = _completion

    /**
     * Kept in a field so that onCleared removes the same instance that init registered.
     */
    private val paymentMethodsListener = object: PaymentMethodsListener {
        override fun onPaymentMethodsUpdated(paymentMethods: List<PaymentMethod>?) {
            handlePaymentMethods(paymentMethods)
        }
    }

    override fun onCleared() {
        super.onCleared()
        paymentsInteractor.removePaymentMethodsListener(paymentMethodsListener)
    }

    suspend fun checkOnboarding(type: String) = onboardingInteractor.check(type)

    fun init(arguments: Bundle?) {
        // With a default of -1, both a missing key and an explicit -1 end up as null.
        tripId = arguments?.getLong("extraTripId", -1)?.takeIf { it != -1L }
        val selectedPaymentMethod = arguments?.getParcelable<PaymentMethod>("extraSelectedPaymentMethod")
        val selectedTariffs = arguments?.getIntegerArrayList("extraSelectedTariffs")

        val cachedPaymentMethods = arrayListOf<PaymentMethod>()
        if (tripId == null) {
            paymentsInteractor.getCachedPaymentMethods()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    cachedPaymentMethods.addAll(it)

                    // The Kaspro entry is added only when the cache returned methods and the
                    // cached account is Registered.
                    if ((memoryCache.get("KasproAccount") as? KasproAccount)?.status == KasproAccountState.Registered) {
                        cachedPaymentMethods.add(PaymentMethod(type = "LocalRegisterKaspro"))
                    }
                }
        }
        // Sets the value directly on the main thread and uses postValue elsewhere; every LiveData
        // write in this class follows this pattern.
        if (ThreadHelper.isMainThread())
            _paymentMethods.value = Pair(
                cachedPaymentMethods,
                selectedPaymentMethod
            )
        else
            _paymentMethods.postValue(
                Pair(
                    cachedPaymentMethods,
                    selectedPaymentMethod
                )
            )
        if (cachedPaymentMethods.isEmpty()) {
            if (ThreadHelper.isMainThread())
                _emptyState.value = true
            else
                _emptyState.postValue(true)
        } else {
            if (ThreadHelper.isMainThread())
                _nonEmptyState.value = true
            else
                _nonEmptyState.postValue(true)
        }
        launch {
            // Waits 300 ms before loading when cached methods are already on screen, and loads at
            // once otherwise.
            delay(if (cachedPaymentMethods.isNotEmpty()) 300L else 0L)
            paymentsInteractor.addPaymentMethodsListener(paymentMethodsListener)
            paymentsInteractor.loadPaymentMethods(tripId, selectedTariffs)
        }
    }

    fun updatePaymentMethods() {
        // Picks the flag from the list currently published, not from fresh data.
        if (_paymentMethods.value?.first.orEmpty().isEmpty()) {
            if (ThreadHelper.isMainThread())
                _emptyState.value = true
            else
                _emptyState.postValue(true)
        } else {
            if (ThreadHelper.isMainThread())
                _nonEmptyState.value = true
            else
                _nonEmptyState.postValue(true)
        }

        launch {
            paymentsInteractor.loadPaymentMethods(tripId = tripId)
        }
    }

    private fun handlePaymentMethods(paymentMethods: List<PaymentMethod>?) {
        // With no methods and no network, the error is emitted before completion. With no methods
        // but a network, only completion is emitted. Either way the published list is left
        // unchanged.
        if (paymentMethods.isNullOrEmpty()) {
            if (!networkManager.isConnected()) {
                if (ThreadHelper.isMainThread())
                    _errorMessageResId.value = R.string.ProgramErrorMsg
                else
                    _errorMessageResId.postValue(R.string.ProgramErrorMsg)
                if (paymentMethods.isNullOrEmpty()) {
                    if (ThreadHelper.isMainThread())
                        _completion.value = Unit
                    else
                        _completion.postValue(Unit)
                    return
                }
                resetStates()
            } else {
                if (ThreadHelper.isMainThread())
                    _completion.value = Unit
                else
                    _completion.postValue(Unit)
                return
            }
        } else {
            // Keep the current selection, preferring a match on both id and type
            val paymentMethod = _paymentMethods.value?.second
            // For example, if the selection has id 5 and type "card", an entry with id 5 and type
            // "CARD" wins first. Failing that, any entry with id 5 wins. Otherwise the old
            // selection is kept as it was. Ids that are null or not positive never match.
            val selectedPaymentMethod = paymentMethods.firstOrNull { it.id == paymentMethod?.id && it.id?:0>0 && it.type.equals(paymentMethod?.type, ignoreCase = true) }
                ?: paymentMethods.firstOrNull { it.id == paymentMethod?.id && it.id?:0>0 }
                ?: paymentMethod

            // Shadows the parameter with a mutable copy so the Kaspro entry can be appended.
            val paymentMethods = paymentMethods.toMutableList()
            // Reads the account state from the repository here, whereas init reads it from the
            // memory cache.
            if (kasproRepository.get().value?.status == KasproAccountState.Registered) {
                paymentMethods.add(PaymentMethod(type = "LocalRegisterKaspro"))
            }

            if (ThreadHelper.isMainThread())
                _paymentMethods.value = Pair(
                    paymentMethods,
                    selectedPaymentMethod
                )
            else
                _paymentMethods.postValue(
                    Pair(
                        paymentMethods,
                        selectedPaymentMethod
                    )
                )

            // A non-empty result lowers both the empty and the non-empty flags.
            resetStates()
        }
    }

    private fun resetStates() {
        if (ThreadHelper.isMainThread())
            _emptyState.value = false
        else
            _emptyState.postValue(false)

        if (ThreadHelper.isMainThread())
            _nonEmptyState.value = false
        else
            _nonEmptyState.postValue(false)
    }
}
