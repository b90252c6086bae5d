// Stand-in for the taxi server's payments (part of TaxiServer, the server stand-in): the payment methods it offers,
// each for all tariffs or some, for a trip those of the trip's tariff; the bank cards bound to each payment account
// (a method's id), selected and unbound; each account's debt, sent as the method's debt text. State in memory.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.priravik.priravik.struct.BankCard
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.SuccessMessageResponse
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import payments.PaymentResponse

class PaymentsStandIn(private val gson: Gson) {

    /** The methods offered, in order; their cards and debt are filled in when sent. */
    val methods = CopyOnWriteArrayList<PaymentMethod>()
    /** The tariffs a method is offered for, by method id; a method not named here serves every tariff. */
    val methodTariffs = ConcurrentHashMap<Long, Set<Int>>()
    /** The tariff each trip was ordered with, by trip id. */
    val tripTariffs = ConcurrentHashMap<Long, Int>()
    /** The cards bound to each payment account. */
    val cards = ConcurrentHashMap<Int, MutableList<BankCard>>()
    /** What each account owes. */
    val debts = ConcurrentHashMap<Long, Double>()

    fun cardsOf(accountId: Int): MutableList<BankCard> = cards.getOrPut(accountId) { CopyOnWriteArrayList() }

    private fun JsonObject.long(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asLong

    private fun offered(method: PaymentMethod, tariffs: List<Int>): Boolean {
        val served = methodTariffs[method.id] ?: return true
        return tariffs.isEmpty() || tariffs.any { it in served }
    }

    private fun sent(method: PaymentMethod) = with(method) {
        PaymentMethod(id, type, title, name, description, enabled, canBindCard, canAddCard, cardsAvailable,
            cardsEnabled, id?.let { cardsOf(it.toInt()).toList() },
            id?.let(debts::get)?.takeIf { it > 0 }?.let { String.format(Locale.US, "%.2f", it) })
    }

    val handlers: Map<String, (JsonObject) -> Any?> = mapOf(
        "getPaymentMethods" to { p ->
            val tripId = p.long("tripId")
            val tariffs: List<Int> = if (tripId != null) listOf(tripTariffs[tripId] ?: throw IllegalArgumentException("No trip $tripId"))
                else gson.fromJson(p.get("selectedTariffs"), object : TypeToken<List<Int>>() {}.type) ?: emptyList()
            methods.filter { offered(it, tariffs) }.map(::sent)
        },
        "getBankCards" to { p -> cardsOf(p.long("accountId")!!.toInt()).toList() },
        "unbindCard" to { p ->
            val id = p.long("bindingId")
            val card = cardsOf(p.long("accountId")!!.toInt()).let { list -> list.firstOrNull { it.id == id }?.also { list.remove(it) } }
            SuccessMessageResponse(card != null, if (card == null) "No card $id" else "${card.title} unbound")
        },
        // The card becomes the account's selected one.
        "getCardBinding" to { p ->
            val list = cardsOf(p.long("accountId")!!.toInt())
            val id = p.long("bindingId")
            synchronized(list) {
                if (list.none { it.id == id }) PaymentResponse(false, "No card $id")
                else {
                    list.replaceAll { BankCard(it.id, it.title, it.id == id) }
                    PaymentResponse(true, null)
                }
            }
        },
    )
}
