/*
 * Holds one service order in memory and asks the server about it: prepare finds the service,
 * calculatePrice gets a price, and handleRequest places the order, each running its network call
 * on Dispatchers.IO. ServiceOrder is the mutable form state and builds the request from it.
 * canCalculate is true only while the service is found and the route has a point, and
 * setPaymentMethod reprices only then.
 */
package com.priravik.priravik.feature.order_service

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.struct.MakeOrderResponse
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.ServiceItem
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tb.OrderRequest
import tb.RoutePoint2

/** The service order being filled in. */
class ServiceOrder(
    var serviceId: Int? = null,
    val route: MutableMap<Int, RoutePointResponse> = sortedMapOf(),
    var phone: String? = null,
    var paymentMethodId: Int? = null,
) {
    /**
     * With the default sorted map, points go out by ascending index, e.g. points set at 2 and then
     * 0 are sent as 0, 2.
     */
    fun request() = OrderRequest(
        route = route.values.map { RoutePoint2(it.lat, it.lon, it.address) },
        phone = phone,
        paymentMethodId = paymentMethodId,
        serviceId = serviceId,
    )
}

/**
 * The order of a company service: its route, phone and payment method; the price comes from the
 * server once the service is known and the route has a point.
 */
class OrderServiceViewModel(
    private val serverApi: TaxiApi,
    val analytics: OrderServiceAnalytics
) : ViewModelCoroutineScope() {

    val currentOrder = ServiceOrder()

    private var service: ServiceItem? = null
    /**
     * Only used to tell whether the field is empty when the international form arrives.
     */
    private var phoneText: String = ""

    private val canCalculateData = MutableLiveData(false)
    val canCalculate: LiveData<Boolean>
        get() = canCalculateData

    private val priceData = MutableLiveData<String?>()
    val price: LiveData<String?>
        get() = priceData

    private val orderResultData = MutableLiveData<MakeOrderResponse>()
    val orderResult: LiveData<MakeOrderResponse>
        get() = orderResultData

    /** Finds the ordered service among the company's services. */
    suspend fun prepare(context: Context) {
        val serviceId = currentOrder.serviceId
        // An id not in the list leaves service null, so canCalculate stays false.
        service = withContext(Dispatchers.IO) { serverApi.getServiceList() }.firstOrNull { it.id == serviceId }
        updateCanCalculate()
    }

    private fun updateCanCalculate() {
        canCalculateData.value = service != null && currentOrder.route.isNotEmpty()
    }

    suspend fun calculatePrice(context: Context) {
        val response = withContext(Dispatchers.IO) { serverApi.calculate(null, currentOrder.request()) }
        val locale = context.resources.configuration.locales[0]
        // postValue lets this run off the main thread. A failed response or one without a price
        // sets null, and a price is formatted for the first configured locale, e.g. 1500 as 1,500
        // in English.
        priceData.postValue(response.price?.takeIf { response.success }?.let { NumberFormat.getNumberInstance(locale).format(it) })
    }

    suspend fun handleRequest() {
        val response = withContext(Dispatchers.IO) { serverApi.makeOrder(currentOrder.request()) }
        orderResultData.postValue(response)
    }

    fun onPhoneChanged(text: String) {
        phoneText = text
    }

    /** The phone in international form; an empty field leaves the order without a phone. */
    fun onInterPhoneChanged(interPhone: String) {
        // Relies on onPhoneChanged having seen the same edit: a blank raw text sets phone to null.
        currentOrder.phone = interPhone.takeIf { phoneText.isNotBlank() }
    }

    suspend fun setPaymentMethod(context: Context, method: PaymentMethod?) {
        currentOrder.paymentMethodId = method?.id?.toInt()
        if (canCalculate.value == true) calculatePrice(context)
    }

    /** Puts point at index; replace also drops the points after it, as OrderFlow.setPoint does. */
    fun updateRoutePoint(index: Int, point: RoutePointResponse, replace: Boolean) {
        // E.g. with points at 0, 1 and 2, replacing at 1 drops 2 and leaves 0 and the new 1;
        // without replace, only 1 changes.
        if (replace) currentOrder.route.keys.removeAll { it > index }
        currentOrder.route[index] = point
        updateCanCalculate()
    }
}
