/*
 * Hosts LoginPhoneFragment in the content view and serves as its callbacks, but only records what
 * the phone step reports. onCodeSent stores the phone and country, and onPhoneSubmit stores the
 * submitted phone. The three properties can be read from outside but are written only here. They
 * stay null until those callbacks fire, and nothing moves on to a further step.
 */
package com.priravik.priravik.feature.login

import analytics.LoginAnalytics
import android.os.Bundle
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.SendCodeType
import javax.inject.Inject

/**
 * The sign-in screen: it shows the phone step. The code step and the country step are not part
 * of this client, so what the phone step hands on is kept here.
 */
class LoginActivity : Hilt_LoginActivity(), LoginPhoneCallbacks {

    @Inject
    lateinit var loginAnalytics: LoginAnalytics

    /** The phone (digits) the last code was sent to, and its country. */
    var codeSentPhone: String? = null
        private set
    var codeSentCountry: CountryInfo? = null
        private set

    /** The phone the country field handed on. */
    var submittedPhone: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment keeps its arguments but not its callbacks.
        val restored = supportFragmentManager.findFragmentById(android.R.id.content) as? LoginPhoneFragment
        // After a rotation or a process restore, the fragment manager recreates the fragment
        // itself, so adding another would stack a second copy. Only the callbacks are reattached.
        if (restored != null) {
            restored.setCallbacks(this)
        } else {
            // Every argument but the callbacks is null or false, so nothing else is handed to the
            // phone step.
            val fragment = LoginPhoneFragment.createInstance(null, null, false, null, null, null, null, null, this)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun onCodeSent(
        firstCountry: Boolean,
        countryInfo: CountryInfo?,
        showPromo: Boolean,
        originalPhone: String,
        phone: String,
        sendCodeTypes: List<SendCodeType>,
        lastFirebaseException: Exception?,
        promoCode: String?
    ) {
        // The phone argument is kept, not originalPhone.
        codeSentPhone = phone
        codeSentCountry = countryInfo
    }

    override fun onPhoneSubmit(submitFromButton: Boolean, phone: String, phonePrefix: String, promoCode: String?) {
        submittedPhone = phone
    }
}
