/*
 * Tests RemoteStringManager, which gets translated strings from the server in the selected
 * language and caches them. setUp gives the server an English and a Russian text for order_now and
 * selects Russian, so a correct fetch returns the Russian text. The tests count getLocalizedString
 * requests to show that a found string and an unknown code are each asked for once, while a failed
 * request is not remembered.
 */
package app.remotestring

import app.notification.LanguageHandler
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.about.AboutActivity
import kotlinx.coroutines.runBlocking
import languages.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class RemoteStringManagerImplTest {

    private val app = RuntimeEnvironment.getApplication() as PriravikApplication
    private val server = TaxiServer().start()

    /** The manager every screen gets from the app's component. */
    private fun manager(): RemoteStringManager = Robolectric.buildActivity(AboutActivity::class.java).create().get().remoteStringManager

    @Before
    fun setUp() {
        server.pointApp(app)
        // The server keeps its strings per language and platform.
        server.strings("en", "android")["order_now"] = "Order now"
        server.strings("ru", "android")["order_now"] = "Заказать"
        LanguageHandler.getInstance().setSelectedLanguage(Language("Русский", "ru", "ru", "RU"))
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun getsTheStringOfTheSelectedLanguageThenServesItFromCache() = runBlocking {
        val manager = manager()
        // Before any fetch the cache holds nothing.
        assertFalse(manager.hasRemoteString("order_now"))

        assertEquals("Заказать", manager.getString("order_now", "Order"))
        // Changing the server's text afterwards shows that later reads come from the cache.
        server.strings("ru", "android")["order_now"] = "Заказать сейчас"

        assertTrue(manager.hasRemoteString("order_now"))
        assertEquals("Заказать", manager.getCachedString("order_now"))
        assertEquals("Заказать", manager.getString("order_now", "Order"))
        assertEquals(1, server.asked().count { it == "getLocalizedString" })
    }

    @Test
    fun unknownCodeGivesTheDefaultAndIsNotAskedAgain() = runBlocking {
        val manager = manager()
        assertEquals("Order", manager.getString("no_such_code", "Order"))
        assertEquals("Order", manager.getString("no_such_code", "Order"))
        // An unknown code is remembered as missing, yet it gives no cached text.
        assertNull(manager.getCachedString("no_such_code"))
        assertEquals(1, server.asked().count { it == "getLocalizedString" })
    }

    @Test
    fun serverDownGivesTheDefaultAndALaterCallAsksAgain() = runBlocking {
        val manager = manager()
        // Closing the server makes the request fail.
        server.close()
        assertEquals("Order", manager.getString("order_now", "Order"))
        // The failure is not stored, so the code can be fetched again later.
        assertFalse(manager.hasRemoteString("order_now"))

        TaxiServer().start().use { again ->
            again.strings("ru", "android")["order_now"] = "Заказать"
            // The app is pointed at the second server before the manager asks again.
            again.pointApp(app)
            assertEquals("Заказать", manager.getString("order_now", "Order"))
        }
        // Keeps the result of the block Unit, so the test method stays void as JUnit requires.
        Unit
    }
}
