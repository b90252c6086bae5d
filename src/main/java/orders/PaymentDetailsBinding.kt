/*
 * SocketMessagesInteractor holds these listeners; the message type is left open as Any.
 */
package orders

/** A listener of the server's socket messages; returns true when it has handled one. */
interface PaymentDetailsBinding {
    fun handleMessage(o: Any): Boolean
}
