/*
 * Wraps a ConcurrentHashMap, so code on several threads can read and write one shared cache.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the app's lifetime, by key ("ORDER_OBJECT", "CountriesInfo", ...).
 * Setting null removes the key.
 */
class MemoryCache {

    private val values = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        // ConcurrentHashMap rejects null values, so null becomes a remove, and a later get returns
        // null as for a missing key.
        if (value == null) values.remove(key) else values[key] = value
    }
}
