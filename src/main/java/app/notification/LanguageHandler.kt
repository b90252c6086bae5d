/*
 * restoreSavedLocale reads the saved override from preferences, setSelectedLanguage records a new
 * choice, derives its Locale and writes it back, and updateResourcesLocale pushes the current
 * Locale into a Resources configuration. updateResourcesLocale dereferences locale with !!, so one
 * of the other two must have set it first or a NullPointerException follows. resolveLanguage
 * independently picks a Language from the device locale.
 */
package app.notification

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.priravik.priravik.PriravikApplication
import java.util.Locale
import languages.Language

/**
 * Singleton that holds the chosen Language and the Locale applied to resources, and persists the
 * user's choice to the "priravik" preferences.
 */
class LanguageHandler private constructor() {

    /**
     * Rebuilds the JVM default Locale from the user.language, user.region and user.variant system
     * properties, using Language.fallback() codes for missing ones; the selected language does not
     * feed into it.
     */
    private fun initDefaultLocale() {
        val language =
            System.getProperty("user.language", Language.fallback().languageCode).orEmpty()
        val country =
            System.getProperty("user.region", Language.fallback().countryCode).orEmpty()
        val variant =
            System.getProperty("user.variant", "").orEmpty()
        Locale.setDefault(Locale(language, country, variant))
    }

    private fun saveOverride(selectedLanguage: Language?) {
        // A null language writes nothing; apply() commits the four keys asynchronously, and
        // restoreSavedLocale reads them back under the same names.
        selectedLanguage?.let {
            initDefaultLocale()
            PriravikApplication.instance()
                .getSharedPreferences("priravik", Context.MODE_PRIVATE)
                .edit()
                .putString("override_locale", it.languageCode)
                .putString("override_locale_country", it.countryCode)
                .putString("override_name", it.name)
                .putString("override_server_code", it.serverCode)
                .apply()
        }
    }

    fun getSelectedLanguage(): Language? {
        return selectedLanguage
    }

    private var selectedLanguage: Language? = null

    fun resolveLanguage(): Language {
        val detectableLanguages = listOf(
            Language("English", "en", "en", "US"),
            Language("Русский", "ru", "ru", "RU"),
            Language("فارسی", "fa", "fa", "IR"),
            Language("Bahasa Indonesia", "id-ID", "id", "ID"),
            Language("Bahasa Melayu", "ms-MY", "ms", "MY")
        )

        // Сначала пытаемся найти по языку
        val systemLanguage = getSystemLocale().language.lowercase(Locale.ROOT)
        detectableLanguages.firstOrNull { it.languageCode.lowercase(Locale.ROOT) == systemLanguage }
            ?.let { return it }

        // Если не нашли по языку, ищем по серверному коду
        detectableLanguages.firstOrNull { it.serverCode.lowercase() == systemLanguage }
            ?.let { return it }

        // Если не нашли по ни по языку, ни по серверному коду, ищем по стране
        val systemCountry = getSystemLocale().country.lowercase(Locale.ROOT)

        // Example: a device locale of de_RU fails the language and server-code passes, then
        // matches Russian by country; de_DE matches nothing and ends at English.
        return detectableLanguages.firstOrNull { it.countryCode.lowercase(Locale.ROOT) == systemCountry }
            ?: Language("English", "en", "en", "US")
    }

    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem() reflects the device configuration rather than this app's
            // updated resources, so the result ignores any override applied here.
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
    }

    private var locale: Locale? = null

    /**
     * Restores the override locale saved in preferences, falling back to the system locale
     *
     * @param context Context to read the preferences from
     */
    fun restoreSavedLocale(context: Context) {
        val settings =
            context.getSharedPreferences("priravik", Context.MODE_PRIVATE)
        val overrideLocale = settings.getString("override_locale", null)
        val countryCode = settings.getString("override_locale_country", null)

        val name = settings.getString("override_name", null) ?: ""
        val serverCode = settings.getString("override_server_code", null) ?: ""

        // Only when all four values are present is a full Language rebuilt; setSelectedLanguage
        // then acts only if it differs from the current selection, and if so rewrites the
        // preferences.
        if (name.isNotEmpty() && serverCode.isNotEmpty() && !overrideLocale.isNullOrBlank() && !countryCode.isNullOrBlank()) {
            setSelectedLanguage(
                Language(
                    name,
                    serverCode,
                    overrideLocale,
                    countryCode
                )
            )
        } else {
            // Partial data keeps selectedLanguage unchanged and only sets locale; for example,
            // override_locale fa and country IR without a name gives fa_IR, and a missing code
            // gives the device locale.
            if (!overrideLocale.isNullOrBlank() && !countryCode.isNullOrBlank()) {
                locale = Locale(overrideLocale, countryCode)
            } else {
                locale = getSystemLocale()
            }
        }
    }

    fun updateResourcesLocale(res: Resources) {
        // Both the process-wide default LocaleList and the given Resources configuration are set
        // to the single current locale.
        LocaleList.setDefault(LocaleList(locale!!))
        val config = res.configuration

        config.setLocales(LocaleList(locale!!))

        res.updateConfiguration(config, res.displayMetrics)
    }

    fun setSelectedLanguage(selectedLanguage: Language?) {
        // A null or unchanged language is ignored, so nothing is re-saved.
        if (this.selectedLanguage != selectedLanguage && selectedLanguage != null) {
            this.selectedLanguage = selectedLanguage
            locale = selectedLanguage.toLocale()
            saveOverride(selectedLanguage)
        }
    }

    fun getLocale(): Locale? {
        return locale
    }

    companion object {

        private var instance: LanguageHandler? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun getInstance(): LanguageHandler {
            var localInstance = instance
            if (localInstance == null) {
                localInstance = LanguageHandler()
                instance = localInstance
            }
            return localInstance
        }

        fun isDefaultLanguage(): Boolean {
            // True only when the current selection equals Language.DEFAULT.
            return Language.DEFAULT == getInstance().getSelectedLanguage()
        }
    }
}
