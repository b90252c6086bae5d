/*
 * Subclasses decide what clearCache empties. Nothing here calls it.
 */
package app.orders

/**
 * Base of interactors that keep data cached between calls.
 */
abstract class BaseInteractor {
    abstract fun clearCache()
}
