/*
 * Holds the long-lived dependencies once and builds a new LoginPhoneViewModel on each call, adding
 * the per-screen Bundle last. The factory keeps no reference to what it creates.
 * debugManagerWrapper may be null and is passed on unchanged.
 */
package com.priravik.priravik.feature.login

import analytics.LoginPhoneAnalytics
import android.os.Bundle
import app.cache.MemoryCache
import app.debug.DebugManagerWrapper
import app.orders.AuthInteractor
import app.orders.CountryInteractor
import app.orders.PhoneInteractor
import app.orders.SettingsInteractor
import receivers.NetworkManager

/**
 * Builds LoginPhoneViewModel from the fragment's arguments and the app's single instances.
 */
class AssistedViewModelFactory(
    private val memoryCache: MemoryCache,
    private val networkManager: NetworkManager,
    private val authInteractor: AuthInteractor,
    private val phoneInteractor: PhoneInteractor,
    private val countryInteractor: CountryInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val loginPhoneAnalytics: LoginPhoneAnalytics,
    private val debugManagerWrapper: DebugManagerWrapper?
) {

    /**
     * The argument order must match LoginPhoneViewModel's constructor, with args last.
     */
    fun create(args: Bundle) = LoginPhoneViewModel(
        memoryCache, networkManager, authInteractor, phoneInteractor, countryInteractor,
        settingsInteractor, loginPhoneAnalytics, debugManagerWrapper, args
    )
}
