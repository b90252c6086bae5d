/*
 * Plain holder of five lateinit service references that it never builds itself. Each one must be
 * assigned before it is read, or the read throws UninitializedPropertyAccessException.
 */
package com.priravik.priravik.feature.core

import app.images.PictureCache
import app.notification.NotificationCenter
import auth.AuthPresenter
import com.priravik.priravik.api.ApiClient
import preferences.AppPreferences

/** The core services of the app in one place, for code that is not a screen. */
class CoreComponent {

    lateinit var authPresenter: AuthPresenter

    lateinit var notificationCenter: NotificationCenter

    lateinit var pictureCache: PictureCache

    lateinit var apiClient: ApiClient

    lateinit var preferences: AppPreferences
}
