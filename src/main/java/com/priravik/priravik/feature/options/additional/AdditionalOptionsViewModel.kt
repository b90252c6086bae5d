/*
 * Loads an order from the memory cache using flags from the launching intent. It publishes that
 * order's options, phone, comment, card flag and tariff availability through LiveData, or fires
 * finishEvent when no order is cached. calculate only requests a server price after loadIntent has
 * enabled canCalculate and allowCalculate has been called. saveOptions writes the order's options,
 * comment and phone back into the cache under fixed keys. Every publish uses postValue off the
 * main thread and setValue on it.
 */
package com.priravik.priravik.feature.options.additional

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.feature.phones.Phone
import com.priravik.priravik.struct.CalculateResponse
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.Tariff
import com.priravik.priravik.struct.status.Status
import livedata.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.cache.MemoryCache
import app.notification.AppUtils
import qa.OptionUtils
import com.priravik.priravik.struct.Order
import app.orders.AuthInteractor
import app.orders.PhoneInteractor
import app.orders.TariffsInteractor
import app.orders.TripDetailsInteractor

class AdditionalOptionsViewModel(private val serverApi: TaxiApi,
                                 private val authInteractor: AuthInteractor,
                                 private val tariffsInteractor: TariffsInteractor,
                                 private val phoneInteractor: PhoneInteractor,
                                 private val memoryCache: MemoryCache,
                                 private val tripDetailsInteractor: TripDetailsInteractor) : ViewModelCoroutineScope(){

    /**
     * Holds the order, the options to display, and a snapshot of the option ids passed in the
     * intent.
     */
    private val optionsData = MutableLiveData<Triple<Order?, List<Option>, List<Int>>>()
    val options: LiveData<Triple<Order?, List<Option>, List<Int>>>
        get() = optionsData

    private val commentData = MutableLiveData<String>()
    val comment: LiveData<String>
        get() = commentData

    private val tariffAllowedData = MutableLiveData<Boolean>()
    val tariffAllowed : LiveData<Boolean>
        get() = tariffAllowedData

    private val phoneData = MutableLiveData<Pair<String, Phone>>()
    val phone : LiveData<Pair<String, Phone>>
        get() = phoneData

    private val isAllowedByFlagsData = MutableLiveData<Boolean>()
    val isAllowedByFlags : LiveData<Boolean>
        get() = isAllowedByFlagsData

    /**
     * The first value is true while a calculation runs, and after loadIntent it mirrors
     * canCalculate. The second value is the error status from the last response.
     */
    private val calculateStateData = MutableLiveData<Pair<Boolean,Boolean>>()
    val calculateState : LiveData<Pair<Boolean,Boolean>>
        get() = calculateStateData

    private val calculateResultData = MutableLiveData<Pair<CalculateResponse?, Tariff?>>()
    val calculateResult : LiveData<Pair<CalculateResponse?, Tariff?>>
        get() = calculateResultData

    /**
     * Fired from loadIntent when the cache holds no order.
     */
    private val finishEventData = SingleLiveEvent<Unit>()
    val finishEvent : LiveData<Unit>
        get() = finishEventData

    /**
     * Holds the same object read from the cache, so setComment's write to it is visible to
     * anything else holding that reference.
     */
    private var order : Order? = null
    private var selectedOptionIds = ArrayList<Int>()
    private var isOrder : Boolean = false
    private var isTemplate = false
    private var canCalculate = false
    private var calculateRequested = false

    private var calculateJob: Job? = null

    private fun checkTariff(): Boolean {
        // Takes the first tariff matching the order's tariff ids. When there is no order or no
        // match, the result counts as available.
        val selectedTariff = tariffsInteractor.getTariffs(order?.tariffIds).firstOrNull()
        return selectedTariff?.isAvailable ?: true
    }

    private fun isFlagAllowed(): Boolean {
        // Elvis binds tighter than &&, so this returns false for templates, and otherwise
        // isCardAllowed, with missing login flags read as false.
        return !isTemplate && authInteractor.getLoginFlags()?.isCardAllowed ?: false
    }

    fun calculate() {
        // Both loadIntent (canCalculate) and allowCalculate (calculateRequested) must have run, or
        // this does nothing.
        if (canCalculate && calculateRequested) {
            // Cancels any earlier request so that only the newest calculation publishes its state
            // and result.
            calculateJob?.cancel()
            calculateJob = launch {
                val v : Pair<Boolean,Boolean> = Pair(true, false)
                if (AppUtils.isBackgroundThread()) { calculateStateData.postValue(v) } else { calculateStateData.setValue(v) }

                // The response is null when there is no order. The id is passed only when the
                // order is also a Status, otherwise null.
                val response: CalculateResponse? = order?.let {
                    val orderId = (it as? Status)?.id()
                    serverApi.calculate(orderId, it.request())
                }

                // True only for a successful response with a non-blank message. For example,
                // success=true with message "x" gives true, while success=false or a null response
                // gives false.
                val errorStatus : Boolean = with(response) {
                    if (this == null) false
                    else if (!this.success) false
                    else !this.message.isNullOrBlank()
                }

                val s : Pair<Boolean,Boolean> = Pair(false, errorStatus)
                if (AppUtils.isBackgroundThread()) { calculateStateData.postValue(s) } else { calculateStateData.setValue(s) }

                // The tariff is looked up again after the request and sent alongside the response,
                // even when the response is null.
                val selectedTariff = tariffsInteractor.getTariffs(order?.tariffIds).firstOrNull()
                val p : Pair<CalculateResponse?, Tariff?> = Pair(response, selectedTariff)

                if (AppUtils.isBackgroundThread()) { calculateResultData.postValue(p) } else { calculateResultData.setValue(p) }
            }
        }
    }

    fun loadIntent(intent: Intent?){

        // Anything under this key that is not an Order leaves order null, which leads to the
        // finish event below.
        order = memoryCache["ORDER_OBJECT"] as? Order
        selectedOptionIds = intent?.getIntegerArrayListExtra("options") ?: ArrayList()

        isOrder = intent?.getBooleanExtra("order", false) ?: false
        isTemplate = intent?.getBooleanExtra("template", false) ?: false
        val showAllOptions = intent?.getBooleanExtra("all_options", false) ?: false

        order?.let {

            // Options are filtered through OptionUtils unless the intent asks for all of them. A
            // null list becomes empty in the triple.
            val options = if (showAllOptions) it.options else OptionUtils.filterOptions(it.options)
            val t : Triple<Order?, List<Option>, List<Int>> = Triple(order, options.orEmpty(), selectedOptionIds.toList())
            if (AppUtils.isBackgroundThread()) { optionsData.postValue(t)} else { optionsData.setValue(t) }

            val p : Pair<String, Phone> = Pair(it.countryCode.orEmpty(), phoneInteractor.getPhone())
            if (AppUtils.isBackgroundThread()) { phoneData.postValue(p) } else { phoneData.setValue(p) }

            val allowed = isFlagAllowed()
            if (AppUtils.isBackgroundThread()) { isAllowedByFlagsData.postValue(allowed) } else { isAllowedByFlagsData.setValue(allowed) }

            val comment = it.comment ?: ""
            if (AppUtils.isBackgroundThread()) { commentData.postValue(comment) } else { commentData.setValue(comment) }

            val tariffAllowed = checkTariff()
            if (AppUtils.isBackgroundThread()) { tariffAllowedData.postValue(tariffAllowed) } else { tariffAllowedData.setValue(tariffAllowed) }

        } ?: run {
            // With no order, none of the values above are published, but canCalculate below is
            // still set.
            if (AppUtils.isBackgroundThread()) { finishEventData.postValue(Unit) } else { finishEventData.setValue(Unit) }
        }

        // The global calculation switch overrides the intent extra, so canCalculate is false
        // whenever calculation is disabled.
        canCalculate = if (AppUtils.isCalculationDisabled()) false else (intent?.getBooleanExtra("canCalculate",false) ?: false)
        if (canCalculate) {
            val t : Pair<Boolean, Boolean> = Pair(true, false)
            if (AppUtils.isBackgroundThread()) {
                calculateStateData.postValue(t)
            } else {
                calculateStateData.setValue(t)
            }
        } else {
            val t : Pair<Boolean, Boolean> = Pair(false, false)
            if (AppUtils.isBackgroundThread()) {
                calculateStateData.postValue(t)
            } else {
                calculateStateData.setValue(t)
            }
        }

    }

    fun saveOptions(comment : String, otherPhone : String?){
        val selectedOptions = arrayListOf<Option>()
        this.order?.let {
            // Copies every option of the order through clone(), not just those in
            // selectedOptionIds. The list stays empty when there is no order.
            it.options?.forEach { selectedOptions.add(it.clone()) }
        }
        // Set together with the values below so that the reader of the cache knows fresh options
        // are waiting.
        memoryCache["NEED_READ_OPTIONS"] = true
        memoryCache["OPTIONS"] = selectedOptions
        memoryCache["COMMENT"] = comment
        memoryCache["OTHER_PHONE"] = otherPhone
    }

    fun setComment(text: String?){
        // A null text changes nothing, while an empty text still clears the local comment.
        text?.also {
            order?.comment = it
            // The server is updated only for an existing order and only with non-empty text. The
            // update sends the whole order request.
            if (isOrder && it.isNotEmpty()) {
                launch {
                    order?.request()?.also {
                        tripDetailsInteractor.updateComment(it)
                    }
                }
            }
        }
    }

    /**
     * Has to be called before calculate will send any request.
     */
    fun allowCalculate() {
        calculateRequested = true
    }

}
