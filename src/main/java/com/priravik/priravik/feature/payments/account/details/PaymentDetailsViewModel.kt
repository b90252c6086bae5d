/*
 * Holds one payment method and its cards for the details screen; the private method field is the
 * state that every call shares. load reads it from a Bundle and save writes it back. refresh,
 * removeCard and setCardSelected call TaxiApi in coroutines and publish through LiveData, where
 * paymentResult and deleteResult fire once per event. Failures go through onError. Until load has
 * set a method with an id, refresh fetches nothing.
 */
package com.priravik.priravik.feature.payments.account.details

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.struct.BankCard
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.SuccessMessageResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import payments.PaymentMethodState
import payments.PaymentResponse

/**
 * One payment method and its cards. The payment method's id is the account id of the card calls.
 */
class PaymentDetailsViewModel(private val api: TaxiApi) : ViewModelCoroutineScope() {

    private val _menuVisible = MutableLiveData<Boolean>()
    val menuVisible: LiveData<Boolean> = _menuVisible

    private val _paymentMethod = MutableLiveData<PaymentMethodState>()
    val paymentMethod: LiveData<PaymentMethodState> = _paymentMethod

    private val _bankCards = MutableLiveData<List<BankCard>>()
    val bankCards: LiveData<List<BankCard>> = _bankCards

    /**
     * (card id, the server's answer) after a card is selected.
     */
    private val _paymentResult = SingleLiveEvent<Pair<Long, PaymentResponse?>>()
    val paymentResult: LiveData<Pair<Long, PaymentResponse?>> = _paymentResult

    /**
     * Null when the delete request failed.
     */
    private val _deleteResult = SingleLiveEvent<SuccessMessageResponse?>()
    val deleteResult: LiveData<SuccessMessageResponse?> = _deleteResult

    private var method: PaymentMethod? = null

    fun load(bundle: Bundle?) {
        @Suppress("DEPRECATION")
        method = bundle?.getParcelable(KEY_PAYMENT_METHOD)
        val method = method
        // The menu is shown only when the bundle carried a payment method.
        _menuVisible.value = method != null
        _paymentMethod.value = PaymentMethodState(method, method?.canAddCard, method?.cardsEnabled)
    }

    fun save(bundle: Bundle) {
        bundle.putParcelable(KEY_PAYMENT_METHOD, method)
    }

    /**
     * Reloads the cards; on failure the cards known so far are published again.
     */
    fun refresh() {
        // Returns without fetching while no method with an id is loaded.
        val id = method?.id ?: return
        launch {
            try {
                val cards = api.getBankCards(id.toInt())
                // The copy made with the fetched cards replaces method, so later selections start
                // from these cards.
                method = method?.copy(cards)
                _bankCards.value = cards
            } catch (e: Exception) {
                onError(e)
                _bankCards.value = method?.cards.orEmpty()
            }
        }
    }

    fun removeCard(methodId: Long?, cardId: Long) {
        launch {
            // Publishes the server's answer as one event, or null after a failure.
            _deleteResult.value = try {
                // A null methodId is sent as 0.
                api.unbindCard(methodId?.toInt() ?: 0, cardId)
            } catch (e: Exception) {
                onError(e)
                null
            }
        }
    }

    /**
     * The server confirms a newly selected card's binding; the selection changes only if it
     * succeeds. A null card id clears the selection.
     */
    fun setCardSelected(methodId: Int, cardId: Long?) {
        launch {
            try {
                val accepted = if (cardId != null) {
                    val response = api.getCardBinding(methodId, cardId)
                    // The answer is published before its success is checked, so the screen also
                    // hears about refused bindings.
                    _paymentResult.value = Pair(cardId, response)
                    response.success
                } else {
                    true
                }
                // Rebuilds every card with the third argument true only where its id equals
                // cardId. For cards 5 and 7 with cardId 7, card 5 becomes false and card 7 true. A
                // null cardId makes them all false.
                if (accepted) method = method?.copy(method?.cards.orEmpty().map { BankCard(it.id, it.title, it.id == cardId) })
            } catch (e: Exception) {
                onError(e)
            }
            // Runs after a success or an ordinary failure and republishes the cards of method. It
            // is skipped on cancellation, because onError rethrows that.
            _bankCards.value = method?.cards.orEmpty()
        }
    }

    private fun onError(e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as an error.
        if (e is CancellationException) throw e
        reportError(e)
    }

    companion object {
        private const val KEY_PAYMENT_METHOD = "payment_method"
    }
}
