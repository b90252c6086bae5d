/*
 * Maps the phone screen's actions to Analytics events. Phone numbers, country codes and the
 * send-code kind go in as parameters. A null country or type logs null, not a default.
 */
package analytics

import app.analytics.Analytics
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.SendCodeType

/**
 * Events of the login phone screen, forwarded to Analytics.
 */
class LoginPhoneAnalytics(private val analytics: Analytics) {

    fun onScreenShown(phone: String) {
        analytics.logEvent("login_phone_shown", mapOf("phone" to phone))
    }

    fun onPhoneChanged(phone: String, previousCountry: CountryInfo?, country: CountryInfo?) {
        // Only a change of country is an event; typing within one country is not.
        if (previousCountry?.code != country?.code) {
            // A previous code X and a new code Y log from X and to Y. Going from null to a country
            // also counts as a change, while two nulls do not.
            analytics.logEvent("login_phone_country_changed", mapOf("phone" to phone, "from" to previousCountry?.code, "to" to country?.code))
        }
    }

    fun onHintSelected() {
        analytics.logEvent("login_phone_hint_selected")
    }

    fun onPhoneValid(country: CountryInfo?, phone: String) {
        analytics.logEvent("login_phone_valid", mapOf("country" to country?.code, "phone" to phone))
    }

    fun onSendCodeType(type: SendCodeType?) {
        // Logs the kind's name, or null when either the type or its kind is null.
        analytics.logEvent("login_send_code_type", mapOf("kind" to type?.kind?.name))
    }
}
