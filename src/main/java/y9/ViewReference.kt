/*
 * Wraps any object in a weak reference, so holding the wrapper does not keep the object alive;
 * asReference builds one from any receiver.
 */
package y9

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/** A weak reference to a view; a view that is gone cancels the coroutine that asks for it. */
class ViewReference<out T : Any>(view: T) {
    private val ref = WeakReference(view)

    /**
     * Throwing CancellationException makes a coroutine that calls get end as cancelled, not
     * failed.
     */
    fun get(): T = ref.get() ?: throw CancellationException("view is gone")
}

fun <T : Any> T.asReference(): ViewReference<T> = ViewReference(this)
