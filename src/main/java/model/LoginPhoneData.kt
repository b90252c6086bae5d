package model

import com.priravik.priravik.struct.CodeResponse
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.User

/**
 * What the login phone step hands on once the server has sent the code.
 */
class LoginPhoneData(
    val user: User?,
    val countryInfo: CountryInfo?,
    /** The phone as entered, with "+". */
    val originalPhone: String,
    val promoCode: String?,
    val sendCodeType: SendCodeType?,
    val sendCodeTypes: List<SendCodeType>,
    val lastFirebaseException: Exception?,
    val response: CodeResponse,
    val firstCountry: Boolean,
    val showPromo: Boolean
) {
    /** The digits sent to the server. */
    val phone: String
        get() = originalPhone.filter { it in '0'..'9' }
}
