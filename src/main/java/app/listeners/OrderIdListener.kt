package app.listeners

/**
 * Listener of a keyed store (the picture cache): told when an item is added or removed. By
 * default either asks the listener to refresh what it shows.
 */
interface OrderIdListener {
    fun onItemAdded(orderId: String) {
        onRefreshRequested()
    }

    fun onItemRemoved(orderId: String) {
        onRefreshRequested()
    }

    fun onRefreshRequested() {}
}
