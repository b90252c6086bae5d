/*
 * Declares the two events a phone entry screen sends to its host. One is a submitted number, with
 * its prefix and optional promo code. The other is a sent code, with the delivery types, the
 * country details and the last exception recorded, if any.
 */
package com.priravik.priravik.feature.login

import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.SendCodeType

/**
 * What LoginPhoneFragment hands to its host.
 */
interface LoginPhoneCallbacks {

    fun onCodeSent(
        firstCountry: Boolean,
        countryInfo: CountryInfo?,
        showPromo: Boolean,
        originalPhone: String,
        phone: String,
        sendCodeTypes: List<SendCodeType>,
        lastFirebaseException: Exception?,
        promoCode: String?
    )

    fun onPhoneSubmit(submitFromButton: Boolean, phone: String, phonePrefix: String, promoCode: String?)
}
