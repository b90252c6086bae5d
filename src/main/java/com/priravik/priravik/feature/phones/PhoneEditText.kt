package com.priravik.priravik.feature.phones

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Phone input: the text may hold "+", spaces and brackets, the phone is its digits only.
 */
class PhoneEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextInputEditText(context, attrs) {

    private var phoneInfo: Phone? = null

    val phone: String
        get() = text?.filter { it.isDigit() }?.toString() ?: ""

    /** The phone in international form, "+" and the digits. */
    fun getInterPhone(): String = "+$phone"

    /** The dialling prefix of the typed phone, empty when none is known. */
    fun getPhonePrefix(): String = phoneInfo?.findPrefix(phone) ?: ""

    fun updatePhone(phone: Phone) {
        phoneInfo = phone
    }
}
