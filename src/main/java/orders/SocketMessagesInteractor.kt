/*
 * Keeps a list of message listeners without duplicates. Subscribing twice adds one entry, and
 * unsubscribing a listener that is absent does nothing.
 */
package orders

import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/** The screens that listen to socket messages while they are started. */
class SocketMessagesInteractor @Inject constructor() {

    private val listeners = CopyOnWriteArrayList<PaymentDetailsBinding>()

    fun subscribe(listener: PaymentDetailsBinding) {
        listeners.addIfAbsent(listener)
    }

    fun unsubscribe(listener: PaymentDetailsBinding) {
        listeners.remove(listener)
    }
}
