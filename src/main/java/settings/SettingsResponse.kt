/*
 * Settings from the server, with a nested Language class that is unrelated to languages.Language.
 * The agreement text is private and is read through agreementText(). Every field may be null.
 */
package settings

import com.priravik.priravik.struct.CustomSplashSettings

/** The app settings the server gives (TaxiApi.getSettings), cached as "Settings". */
class SettingsResponse(
    val language: Language? = null,
    private val agreementText: String? = null,
    val customSplash: CustomSplashSettings? = null,
) {
    /** The sign-in agreement text (HTML), if the server gives one. */
    fun agreementText() = agreementText

    class Language(
        val code: String? = null,
        val name: String? = null,
    )
}
