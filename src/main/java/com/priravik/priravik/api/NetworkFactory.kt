/*
 * Each call returns a fresh OkHttp builder with a 10 MiB disk cache under cacheDir/http and
 * 30-second connect, read and write timeouts. Callers can still add settings before build().
 */
package com.priravik.priravik.api

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/** Makes the builders of the app's HTTP clients: a response cache in the app's cache dir, timeouts. */
class NetworkFactory(private val context: Context) {

    /**
     * 10L * 1024 * 1024 = 10,485,760 bytes, the cache's maximum size.
     */
    fun newBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
}
