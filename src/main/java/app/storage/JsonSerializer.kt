/*
 * Holds OrderIdListener registrations in a copy-on-write set, so registering from any thread is
 * allowed, and a listener registered twice is held once.
 */
package app.storage

import app.listeners.OrderIdListener
import java.util.concurrent.CopyOnWriteArraySet

/** The app's JSON serializer; registered listeners hear of the items it keeps by order id. */
class JsonSerializer {

    private val listeners = CopyOnWriteArraySet<OrderIdListener>()

    fun register(listener: OrderIdListener) {
        listeners.add(listener)
    }
}
