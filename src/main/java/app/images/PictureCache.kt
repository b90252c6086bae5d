/*
 * Keeps downloaded bitmaps in a 32-entry LRU memory cache, fetching misses one at a time on a
 * single background thread. A url that is cached or already in flight is not fetched twice; after
 * a successful decode, listeners hear onItemAdded on the main thread.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import app.listeners.OrderIdListener
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

enum class PictureType {
    PRIMARY,
}

/**
 * Pictures loaded from urls, kept in memory. A picture that is not cached yet is loaded in the
 * background; listeners are told (onItemAdded with the url) on the main thread once it is in.
 */
class PictureCache {

    /**
     * Counts entries, not bytes: the 33rd picture evicts the least recently used one.
     */
    private val bitmaps = LruCache<String, Bitmap>(32)
    /**
     * Urls in flight, shared by callers and the worker.
     */
    private val loading = HashSet<String>()
    private val listeners = CopyOnWriteArrayList<OrderIdListener>()
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: OrderIdListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: OrderIdListener) {
        listeners.remove(listener)
    }

    fun contains(url: String): Boolean = bitmaps.get(url) != null

    fun getBitmap(url: String): Bitmap? = bitmaps.get(url)

    /** The cached picture, or null while it is being loaded. */
    fun get(url: String?, type: PictureType): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return bitmaps.get(url) ?: null.also { load(url) }
    }

    fun load(url: String) {
        synchronized(loading) {
            // Checking and adding under one lock keeps two callers from queuing the same url.
            if (contains(url) || !loading.add(url)) return
        }
        executor.execute {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            // Removed even on failure, so a later load can retry.
            synchronized(loading) { loading.remove(url) }
            if (bitmap != null) {
                bitmaps.put(url, bitmap)
                mainHandler.post { listeners.forEach { it.onItemAdded(url) } }
            }
        }
    }
}
