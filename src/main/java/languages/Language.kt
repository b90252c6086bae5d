/*
 * App language with separate codes for the server and for Locale. DEFAULT is English with en and
 * US, and fallback returns that same instance.
 */
package languages

import java.util.Locale

data class Language(
    val name: String,
    val serverCode: String,
    val languageCode: String,
    val countryCode: String
) {
    /** The language as the server names it (strings, settings). */
    val locale: String
        get() = serverCode

    /**
     * For DEFAULT this gives Locale("en", "US").
     */
    fun toLocale(): Locale = Locale(languageCode, countryCode)

    companion object {
        @JvmField
        val DEFAULT = Language("English", "en", "en", "US")

        @JvmStatic
        fun fallback(): Language = DEFAULT
    }
}
