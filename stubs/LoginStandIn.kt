// Stand-in for the taxi server's sign-in part (the real server can't be had here), served by TaxiServer: the
// countries with their phone formats, the ways a code can be sent, and sendAuthCode, which sends a code only for a
// complete number of a served country ("-3" with a message otherwise) and refuses a blocked phone ("-1").
package stubs

import com.google.gson.JsonObject
import com.priravik.priravik.struct.CodeResponse
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.PhoneFormat
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.SendCodeTypes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class LoginStandIn {

    /** The countries served, in order; a format's number is its prefix and one digit per '#' of its mask. */
    val countries = CopyOnWriteArrayList(listOf(
        CountryInfo("DE", "Germany", listOf(PhoneFormat("international", "49", "### ########"))),
        CountryInfo("FR", "France", listOf(PhoneFormat("international", "33", "# ## ## ## ##"))),
    ))
    val sendCodeTypes = CopyOnWriteArrayList(listOf(SendCodeType(SendCodeType.Kind.SMS, true), SendCodeType(SendCodeType.Kind.CALL, false)))
    /** Phones (digits) the server refuses. */
    val blockedPhones: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The codes sent: phone (digits) -> code. */
    val sentCodes = ConcurrentHashMap<String, String>()

    val handlers: Map<String, (JsonObject) -> Any?> = mapOf(
        "getCountryInfos" to { _ -> countries.toList() },
        "getSendCodeTypes" to { _ -> SendCodeTypes(sendCodeTypes.toList()) },
        "sendAuthCode" to { p -> sendAuthCode(p.get("phone")?.takeUnless { it.isJsonNull }?.asString.orEmpty()) },
    )

    private fun sendAuthCode(phone: String): CodeResponse {
        val digits = phone.filter { it.isDigit() }
        if (digits in blockedPhones) return CodeResponse("-1", "This phone is blocked")
        val complete = countries.any { country ->
            country.getPhoneFormats().orEmpty().any { f ->
                val prefix = f.prefix.orEmpty()
                prefix.isNotEmpty() && digits.startsWith(prefix) && digits.length == prefix.length + f.mask.orEmpty().count { it == '#' }
            }
        }
        if (!complete) return CodeResponse("-3", "Unknown phone number")
        sentCodes[digits] = "%04d".format(Random.nextInt(10000))
        return CodeResponse("0", null)
    }
}
