/*
 * The contract a screen implements so presenters can reach its context, lifecycle state, and
 * error, link, action and city callbacks. As a CoroutineScope, it also gives their coroutines a
 * scope.
 */
package com.priravik.priravik.feature.core

import android.content.Context
import android.net.Uri
import com.priravik.priravik.struct.City
import kotlinx.coroutines.CoroutineScope

/** A screen (activity or fragment) that presenters talk to; its coroutines live as long as it does. */
interface BaseView : CoroutineScope {
    fun getHostContext(): Context?
    fun isLifecycleActive(): Boolean
    fun handleError(e: Exception?)
    fun onDismissed()
    fun onLinkMessage(message: String, link: String): Boolean
    fun onAction(action: String, args: Uri?)
    fun onCitySelected(city: City, flag: Boolean)
}
