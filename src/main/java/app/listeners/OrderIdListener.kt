/*
 * Callback interface whose add and remove hooks both fall back to one refresh hook, so
 * implementers may override only that.
 */
package app.listeners

/**
 * Listener of a keyed store (the picture cache): told when an item is added or removed. By
 * default either asks the listener to refresh what it shows.
 */
interface OrderIdListener {
    fun onItemAdded(key: String) {
        onRefreshRequested()
    }

    fun onItemRemoved(key: String) {
        onRefreshRequested()
    }

    fun onRefreshRequested() {}
}
