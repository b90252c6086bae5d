/*
 * An OkHttp CookieJar that keeps cookies only in a concurrent map keyed by host name. Responses
 * merge their cookies into that host's list, and requests read back only the cookies that are
 * unexpired and match the URL.
 */
package com.priravik.priravik.api

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Keeps the server's cookies in memory, by host, for the HTTP clients. */
class CookieHolder : CookieJar {

    private val cookies = ConcurrentHashMap<String, List<Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A cookie with the name of a kept one replaces it.
        val names = cookies.map { it.name }.toSet()
        // Keeping [a, b] and receiving [b2] gives [a, b2]; expired cookies stay stored and are
        // filtered out at load.
        this.cookies[url.host] = this.cookies[url.host].orEmpty().filter { it.name !in names } + cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // matches() applies OkHttp's domain, path and secure rules on top of the expiry check.
        return cookies[url.host].orEmpty().filter { it.expiresAt > now && it.matches(url) }
    }
}
