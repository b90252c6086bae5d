/*
 * Tests how LanguageHandler picks a language from the system locale, saves the chosen language
 * across processes and applies it to resources. Before each test the singleton is cleared by
 * reflection, so state held in the instance does not leak between tests, while the saved
 * preferences remain.
 */
package app.notification

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import languages.Language
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageHandlerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val persian = Language("فارسی", "fa", "fa", "IR")

    /** A new process: the singleton is created anew, the preferences stay. */
    private fun newProcess() {
        // Reflection on the static field named instance, so renaming that field breaks this
        // helper.
        LanguageHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun resolveFor(locale: Locale): Language {
        // The locale is set on the system resources, from which resolveLanguage takes it in these
        // tests.
        val system = Resources.getSystem()
        val config = Configuration(system.configuration).apply { setLocales(LocaleList(locale)) }
        system.updateConfiguration(config, system.displayMetrics)
        return LanguageHandler.getInstance().resolveLanguage()
    }

    @Before
    fun setUp() = newProcess()

    @Test
    fun resolvePicksByLanguageThenServerCodeThenCountryElseEnglish() {
        // A language match wins, so fa picks Persian even with the country MY.
        assertEquals(persian, resolveFor(Locale("fa", "MY")))
        assertEquals("Bahasa Melayu", resolveFor(Locale("ms-MY")).name)
        // An unknown language with the country MY still gives Malay by country.
        assertEquals("Bahasa Melayu", resolveFor(Locale("de", "MY")).name)
        // Nothing matches, so the default language is returned.
        assertEquals(Language.DEFAULT, resolveFor(Locale("de", "DE")))
    }

    @Test
    fun selectedLanguageIsPersistedAndRestoredInTheNextProcess() {
        LanguageHandler.getInstance().setSelectedLanguage(persian)
        newProcess()

        val handler = LanguageHandler.getInstance()
        // The saved choice comes back only after restoreSavedLocale, not from the new instance
        // alone.
        handler.restoreSavedLocale(app)

        assertEquals(persian, handler.getSelectedLanguage())
        // The locale is built from the Language's language and country fields, fa and IR.
        assertEquals(Locale("fa", "IR"), handler.getLocale())
    }

    @Test
    fun updateResourcesLocaleAppliesTheSelectedLanguage() {
        val handler = LanguageHandler.getInstance()
        handler.setSelectedLanguage(Language("Русский", "ru", "ru", "RU"))

        handler.updateResourcesLocale(app.resources)

        // The first locale of the resources' configuration must be the selected one.
        assertEquals(Locale("ru", "RU"), app.resources.configuration.locales[0])
    }
}
