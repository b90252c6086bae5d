/*
 * Maps a link to an activity intent by a case-insensitive name match. Example: a link whose target
 * is Confirm_Driver with query id=42 yields ConfirmDriverActivity's intent for 42. A missing or
 * non-numeric id gives null.
 */
package com.priravik.priravik.utils.applinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.feature.confirm_driver.ConfirmDriverActivity

/**
 * Picks the screen a link names: the first path segment of an http(s) link, else the host
 * (priravik://about). Null when no screen matches.
 */
object DeepLinkIntentFactory {

    fun create(context: Context, uri: Uri): Intent? {
        // Any other scheme uses the host, so a custom-scheme link never consults its path.
        val target = if (uri.scheme == "http" || uri.scheme == "https") uri.pathSegments.firstOrNull() else uri.host
        return when (target?.lowercase()) {
            "about" -> Intent(context, AboutActivity::class.java)
            "confirm_driver" -> uri.getQueryParameter("id")?.toLongOrNull()?.let {
                ConfirmDriverActivity.createIntent(context, it)
            }
            else -> null
        }
    }
}
