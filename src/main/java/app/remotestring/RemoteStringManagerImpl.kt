/*
 * Fetches localized strings from the server, keyed by selected locale, platform prefix and code,
 * and caches the responses in memory. getString suspends on a per-key background request, reusing
 * one already running for the same key, then returns the cached value or the caller's default.
 * getCachedString and hasRemoteString only read the cache and never start a request.
 */
package app.remotestring

import android.content.Context
import app.extensions.orFalse
import app.notification.LanguageHandler
import com.priravik.base.R
import com.priravik.priravik.api.TaxiApi
import com.priravik.priravik.struct.StringResponse
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteStringManagerImpl(
    private val context: Context,
    private val serverApi: TaxiApi
) : RemoteStringManager {

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and the handler logs the
     * exception.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.IO +
                LoggingExceptionHandler()
    )

    private val responseCache: ConcurrentHashMap<StringKey, StringResponse> = ConcurrentHashMap()
    private val pendingJobs: ConcurrentHashMap<StringKey, Job> = ConcurrentHashMap()

    private fun buildKey(code: String?): StringKey? {
        val locale = LanguageHandler.getInstance().getSelectedLanguage()?.locale
        val prefix = context.getString(R.string.platform)

        // An empty locale, platform prefix or code yields no key, so callers return false, the
        // default or null.
        if (locale.isNullOrEmpty() || prefix.isEmpty() || code.isNullOrEmpty()) {
            return null
        }
        return StringKey(locale, prefix, code)
    }

    override fun hasRemoteString(code: String?): Boolean {
        val key = buildKey(code) ?: return false
        return responseCache[key] != null
    }

    override suspend fun getString(code: String?, defaultValue: String?): String? {
        val key = buildKey(code) ?: return defaultValue

        // true when the string is cached or the request for it finished without an error
        val isDone = suspendCoroutine<Boolean> { continuation ->
            val job = pendingJobs[key]
            // An active request for the same key is awaited rather than duplicated, and completion
            // without an exception counts as done.
            if (job?.isActive.orFalse()) {
                job?.invokeOnCompletion {
                    continuation.resume(it == null)
                }
            } else if (responseCache[key] != null) {
                continuation.resume(true)
            } else {
                val jobRequest = scope.launch {
                    val response = serverApi.getLocalizedString(key.locale, key.prefix, key.code)
                    if (response != null) {
                        responseCache[key] = response
                    } else {
                        // A null response removes any older entry, so the cached value stops being
                        // reported.
                        responseCache.remove(key)
                    }
                }
                pendingJobs[key] = jobRequest
                jobRequest.invokeOnCompletion {
                    continuation.resume(it == null)
                }
            }
        }
        val response = responseCache[key]
        // Falls back to the default when the request failed, nothing is cached, or the response's
        // success flag is false or null; for example, a cached response with success false returns
        // defaultValue.
        return if (isDone && response != null && response.success.orFalse()) response.value else defaultValue
    }

    override fun getCachedString(code: String?): String? {
        return buildKey(code)?.let { responseCache[it]?.value }
    }

    private data class StringKey(
        val locale: String,
        val prefix: String,
        val code: String?,
    )

    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
