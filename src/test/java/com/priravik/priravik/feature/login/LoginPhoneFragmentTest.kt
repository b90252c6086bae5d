/*
 * Tests the phone step of login end to end. LoginActivity is built and set up, and the test waits
 * until the local TaxiServer has been asked for the send-code types. Input goes in through type,
 * which sets an EditText and advances the main looper so the screen can react. The continue button
 * is pressed through its inner section view. Assertions read the server's recorded requests and
 * login state, the window's visible texts, and the phone and country handed to the activity.
 */
package com.priravik.priravik.feature.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.textfield.TextInputLayout
import com.priravik.base.R
import com.priravik.priravik.feature.forgetShownSnackbars
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.TaxiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginPhoneFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance. A test that needs the server down points the app at a
     * closed server instead of closing this one.
     */
    private val server = TaxiServer().start()
    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        server.pointApp(app)
        // Called before every test, because the refusal test depends on a snackbar actually
        // appearing.
        forgetShownSnackbars()
    }

    @After
    fun tearDown() = server.close()

    /** Opens the login screen as the app does and waits until it has loaded the countries and send-code types. */
    private fun open() {
        // setup() takes the activity through create, start and resume, so the fragment is on
        // screen before the wait begins.
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { "getSendCodeTypes" in server.asked() }
    }

    /**
     * Polls for up to 20 seconds of wall time. Each round advances the main looper by 100 ms so
     * posted and delayed work runs, then sleeps 10 ms so other threads and the server can answer.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        // Reached only if the condition never held. The do-while checks the condition at least
        // once, even after the deadline has passed.
        throw AssertionError("timed out")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T = activity.findViewById<View>(id) as T
    private fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        // Half a second of looper time lets watchers and formatting act on the new text before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every shown TextView.
     * isShown also checks the ancestors, so a text inside a hidden group is left out.
     */
    private fun texts(v: View = activity.window.decorView): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun pressContinue() {
        val button = view<View>(R.id.continueButton)
        // The button must be shown first; pressing a hidden button would prove nothing.
        assertTrue(button.isShown)
        // A tap on the button's section, the text view's parent.
        fun find(v: View): View? = if (v is TextView && v.text == app.getString(R.string.next2)) v.parent as View
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws NullPointerException if no text inside the button equals the next2 string.
        find(button)!!.performClick()
    }

    @Test
    fun completeNumberOfAServedCountrySendsTheCodeAndHandsTheDataToTheActivity() {
        open()
        // Only the digits reach the server, as the sent "4915112345678" shows, and the +49 prefix
        // alone picks Germany.
        type(R.id.phoneInput, "+49 151 12345678")
        assertEquals("Germany", view<TextView>(R.id.countrySelect).text.toString())
        pressContinue()
        // codeSentPhone is set once the code request succeeds, so this wait covers the whole round
        // trip.
        waitUntil { activity.codeSentPhone != null }

        // single fails on no sendAuthCode request as well as on more than one.
        val sent = server.requests.single { it.first == "sendAuthCode" }.second
        assertEquals("4915112345678", sent["phone"].asString)
        assertEquals("SMS", sent["type"].asString)
        // The server keeps the sent code under the digits-only number.
        assertTrue(server.login.sentCodes.containsKey("4915112345678"))
        assertEquals("4915112345678", activity.codeSentPhone)
        assertEquals("DE", activity.codeSentCountry?.code)
    }

    @Test
    fun thePickedPhoneHintFillsThePhone() {
        open()
        // Opening the screen starts the phone-hint picker through an IntentSender, and its request
        // code is needed to answer it.
        val request = shadowOf(activity).lastIntentSenderRequest
        assertNotNull(request)
        val data = Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+33612345678").build())
        // Answers the picker as the system would, with a credential whose id is the chosen number.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals("+33612345678", view<EditText>(R.id.phoneInput).text.toString())
        assertEquals("France", view<TextView>(R.id.countrySelect).text.toString())
        // A complete French number is enough to show continue.
        assertTrue(view<View>(R.id.continueButton).isShown)
    }

    @Test
    fun theSimsCountryIsPickedWhenTheServerServesIt() {
        // Set before open, so the screen sees the SIM country when it first picks a country.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("fr")
        open()
        assertEquals("France", view<TextView>(R.id.countrySelect).text.toString())
    }

    @Test
    fun typingAPrefixSwitchesTheCountryAndTheCountryFieldHandsThePhoneOn() {
        open()
        // With no SIM country and no prefix typed, the field asks the user to pick a country.
        assertEquals(app.getString(R.string.PickCountry), view<TextView>(R.id.countrySelect).text.toString())

        type(R.id.phoneInput, "+33")
        assertEquals("France", view<TextView>(R.id.countrySelect).text.toString())
        // A matched country also puts an icon at the start of the phone field.
        assertNotNull(view<TextInputLayout>(R.id.phoneLayout).startIconDrawable)
        type(R.id.phoneInput, "+49")
        assertEquals("Germany", view<TextView>(R.id.countrySelect).text.toString())

        // The country field hands the phone on to the activity.
        view<View>(R.id.countrySelect).performClick()
        // The activity receives the phone exactly as it stands, which here is just the prefix.
        assertEquals("+49", activity.submittedPhone)
    }

    @Test
    fun incompleteNumberKeepsContinueAwayAndNextAsksToCheckIt() {
        open()
        type(R.id.phoneInput, "+49151")
        // "+49151" is too short, so continue stays hidden.
        assertFalse(view<View>(R.id.continueButton).isShown)

        // The keyboard's next action on an incomplete number sets the check-phone error instead of
        // sending.
        view<EditText>(R.id.phoneInput).onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(app.getString(R.string.CheckPhoneNumber), view<EditText>(R.id.phoneInput).error?.toString())
        assertFalse("sendAuthCode" in server.asked())
    }

    @Test
    fun serverRefusalsShowTheirMessages() {
        open()
        // An unknown country's number: "-3", shown as a snackbar.
        type(R.id.phoneInput, "+99912345678")
        pressContinue()
        waitUntil { "Unknown phone number" in texts() }

        // A blocked phone: "-1", shown on the promo field.
        server.login.blockedPhones += "4915112345678"
        type(R.id.phoneInput, "+4915112345678")
        pressContinue()
        // This refusal shows on the promo layout's error, not on the phone field.
        waitUntil { view<TextInputLayout>(R.id.promoLayout).error == "This phone is blocked" }
        // No code was sent, so the activity was handed no phone.
        assertNull(activity.codeSentPhone)
    }

    @Test
    fun serverDownShowsTheProgramErrorOnlyWithTheNetworkConnected() {
        open()
        // The server goes down: nothing answers at the app's server address any more.
        TaxiServer().start().apply { close() }.pointApp(app)
        type(R.id.phoneInput, "+4915112345678")

        // No network reported: the request ends without a message.
        pressContinue()
        // Continue showing again marks the failed request as ended.
        waitUntil { view<View>(R.id.continueButton).isShown }
        assertFalse(app.getString(R.string.ProgramErrorMsg) in texts())

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the internet capability, the condition under which the failure
        // is reported.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        pressContinue()
        waitUntil { app.getString(R.string.ProgramErrorMsg) in texts() }
    }

    @Test
    fun promoCodeIsUpperCased() {
        open()
        type(R.id.etPromoCode, "spring10")
        // The text is upper-cased as it is typed, which is visible after the idle in type.
        assertEquals("SPRING10", view<EditText>(R.id.etPromoCode).text.toString())
    }
}
