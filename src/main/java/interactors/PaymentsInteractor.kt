/*
 * Fetches payment methods and caches the result only when no trip is given. Every outcome goes to
 * all listeners, with a failure passed as null.
 */
package interactors

import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.PaymentMethod
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException

/**
 * Loads payment methods from the server and tells the listeners. The list loaded outside a trip is
 * kept as the cached list.
 */
class PaymentsInteractor(private val api: TaxiApi) {

    /**
     * Copy-on-write, so listeners may add or remove themselves while being notified. Registering
     * the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArrayList<PaymentMethodsListener>()

    /**
     * Empty until a load without a trip succeeds. Volatile so reads from other threads see the
     * latest list.
     */
    @Volatile
    private var cached: List<PaymentMethod> = emptyList()

    fun getCachedPaymentMethods(): List<PaymentMethod> = cached

    fun addPaymentMethodsListener(listener: PaymentMethodsListener) {
        listeners.addIfAbsent(listener)
    }

    fun removePaymentMethodsListener(listener: PaymentMethodsListener) {
        listeners.remove(listener)
    }

    /**
     * The listeners get null when the request fails.
     */
    suspend fun loadPaymentMethods(tripId: Long?, selectedTariffs: List<Int>? = null) {
        val methods = try {
            api.getPaymentMethods(tripId, selectedTariffs.orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // A list loaded for a trip never replaces the cache.
        if (methods != null && tripId == null) cached = methods
        listeners.forEach { it.onPaymentMethodsUpdated(methods) }
    }
}
