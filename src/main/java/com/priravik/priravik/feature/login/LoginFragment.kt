/*
 * Keeps the login screen's two analytics objects in lateinit fields, which must be assigned before
 * either is read.
 */
package com.priravik.priravik.feature.login

import analytics.LoginFragmentAnalytics
import analytics.PromoCodeAnalytics

class LoginFragment : Hilt_LoginFragment() {

    lateinit var loginFragmentAnalytics: LoginFragmentAnalytics

    lateinit var promoCodeAnalytics: PromoCodeAnalytics
}
