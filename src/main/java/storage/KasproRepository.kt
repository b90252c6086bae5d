package storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.MemoryCache
import com.priravik.priravik.struct.kaspro.KasproAccount

/**
 * The Kaspro wallet account last loaded, as MemoryCache keeps it under "KasproAccount".
 */
class KasproRepository(private val memoryCache: MemoryCache) {

    /**
     * A snapshot, so it can be read from any thread.
     */
    fun get(): LiveData<KasproAccount?> = MutableLiveData(memoryCache["KasproAccount"] as? KasproAccount)
}
