/*
 * Login screen events and promo code entries go to the shared Analytics, each with a parameter
 * map. A null country logs a null code. LoginFragmentAnalytics only holds the Analytics instance
 * and declares no events.
 */
package analytics

import app.analytics.Analytics
import com.priravik.priravik.struct.CountryInfo

class LoginAnalytics(private val analytics: Analytics) {

    fun onScreenShown(country: CountryInfo?) {
        analytics.logEvent("login_screen_shown", mapOf("country" to country?.code))
    }

    fun onCountryClick(country: CountryInfo?) {
        analytics.logEvent("login_country_click", mapOf("country" to country?.code))
    }
}

class LoginFragmentAnalytics(private val analytics: Analytics)

class PromoCodeAnalytics(private val analytics: Analytics) {

    fun onPromoCodeEntered(screen: String) {
        analytics.logEvent("promo_code_entered", mapOf("screen" to screen))
    }
}
