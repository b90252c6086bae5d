/*
 * Opens AccountActivity on the card payment method that TaxiServer offers and checks the payment
 * details screen. It covers the method's texts, its bound cards, card deletion and selection, the
 * debt panel, and the pay, debt and bind-card hand-offs. Before each test the server gets one
 * method with two cards, and after each test it is closed. Server calls are answered on other
 * threads, so every check on the screen waits with waitUntil until the list shows the expected
 * state.
 */
package payments.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.priravik.base.R
import com.priravik.priravik.feature.payments.account.AccountActivity
import com.priravik.priravik.feature.payments.account.details.PaymentDetailsViewModel
import com.priravik.priravik.feature.shownTexts
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.BankCard
import com.priravik.priravik.struct.PaymentMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.TaxiServer

@RunWith(RobolectricTestRunner::class)
class PaymentDetailsFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server per test instance, started when the instance is built and closed in tearDown.
     */
    private val server = TaxiServer().start()

    @Before
    fun setUp() {
        server.pointApp(app)
        // The description holds an HTML tag and a CRLF line break. The checks below expect the tag
        // to be rendered away and a single newline in the shown text.
        server.payments.methods += PaymentMethod(7, "card", "Bank card", "<b>Visa</b> or Mastercard", "Charged after the trip\r\nNo fees",
            enabled = true, canBindCard = true, canAddCard = true, cardsAvailable = true, cardsEnabled = true)
        // Cards 31 and 32 are bound to method 7. Deletion and selection are checked against this
        // server-side list.
        server.payments.cardsOf(7) += listOf(BankCard(31, "Visa 4242"), BankCard(32, "Mastercard 5555"))
    }

    @After
    fun tearDown() = server.close()

    /** The card method as the server offers it, opened on the account screen. */
    private fun open(): ActivityController<AccountActivity> {
        @Suppress("UNCHECKED_CAST")
        val method = (server.handlers.getValue("getPaymentMethods")(JsonObject()) as List<PaymentMethod>).single()
        val intent = Intent(app, AccountActivity::class.java).putExtra(AccountActivity.EXTRA_PAYMENT_METHOD, method)
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup()
    }

    /**
     * Rows are sorted by their top edge, so the order matches what the user sees rather than the
     * RecyclerView's child order.
     */
    private fun AccountActivity.rows() = (findViewById<View>(R.id.cardsRecycler) as RecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
    }

    private fun AccountActivity.cards() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

    private fun AccountActivity.deleteFirstCard(): AlertDialog {
        // Deleting works from the topmost row, and the confirm dialog it opens is awaited before
        // it is returned.
        rows().first().findViewById<View>(R.id.delete).performClick()
        waitUntil("the confirm dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun cardMethodListsItsCardsAndHandsPayOn() {
        val activity = open().get()

        waitUntil("both cards listed") { activity.cards() == listOf("Visa 4242", "Mastercard 5555") }
        val texts = activity.window.decorView.shownTexts()
        // The HTML description is shown as plain text, and the CRLF becomes one newline.
        assertTrue(texts.containsAll(listOf("Bank card", "Visa or Mastercard", "Charged after the trip\nNo fees")))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.addCardButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.debtPanel).visibility)

        activity.findViewById<View>(R.id.payButton).performClick()
        val handed = shadowOf(activity).nextStartedActivity
        assertEquals(AccountActivity.ACTION_PAY, handed.action)
        // The pay button hands on the method id 7 as an int paymentId extra.
        assertEquals(7, handed.getIntExtra("paymentId", 0))
    }

    @Test
    fun deletingACardAsksThenUnbindsItOnTheServerAndReloads() {
        val activity = open().get()
        waitUntil("both cards listed") { activity.cards().size == 2 }

        val dialog = activity.deleteFirstCard()
        assertEquals("Delete the card Visa 4242?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("the list reloaded") { activity.cards() == listOf("Mastercard 5555") }
        // The server has unbound card 31, leaving only card 32.
        assertEquals(listOf(32L), server.payments.cardsOf(7).map { it.id })
        // A getBankCards call after unbindCard shows that the list was reloaded from the server
        // rather than edited on screen.
        assertTrue("getBankCards" in server.asked().dropWhile { it != "unbindCard" })
    }

    @Test
    fun failedDeleteEndsLoadingWithoutReload() {
        val activity = open().get()
        waitUntil("both cards listed") { activity.cards().size == 2 }
        val dialog = activity.deleteFirstCard()
        // Card 31 is removed on the server before the confirmation, so the unbind that follows is
        // refused.
        server.payments.cardsOf(7).removeIf { it.id == 31L }

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The details fragment sits in the activity's content container, and its ViewModel holds
        // the delete result.
        val details = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        val model = ViewModelProvider(details)[PaymentDetailsViewModel::class.java]
        waitUntil("the refusal handled") { model.deleteResult.value?.success == false }
        // Runs the looper for a while longer, so a reload that was going to follow has had its
        // chance to happen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Once the refusal is handled, every row's select and delete controls are enabled again.
        assertTrue(activity.rows().all { it.findViewById<View>(R.id.selected).isEnabled && it.findViewById<View>(R.id.delete).isEnabled })
        assertFalse("getBankCards" in server.asked())
        // Both cards are still listed although the server now holds only card 32, so the screen
        // was not refreshed.
        assertEquals(listOf("Visa 4242", "Mastercard 5555"), activity.cards())
    }

    @Test
    fun debtPanelShowsForADebtUnlessRemoteConfigSaysFalse() {
        // A debt of 12.5 on method 7 shows the panel, with the amount formatted to two decimals as
        // 12.50.
        server.payments.debts[7] = 12.5
        val shown = open().get()
        waitUntil("the method shown") { shown.cards().size == 2 }
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.debtPanel).visibility)
        assertEquals("12.50", shown.findViewById<TextView>(R.id.debtText).text.toString())
        shown.findViewById<View>(R.id.debtPanel).performClick()
        assertEquals(AccountActivity.ACTION_DEBT_DETAILS, shadowOf(shown).nextStartedActivity.action)

        // commit() writes before returning, so the activity opened next already reads showDebtInfo
        // as False.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString("showDebtInfo", "False").commit()
        val hidden = open().get()
        waitUntil("the method shown") { hidden.cards().size == 2 }
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.debtPanel).visibility)
    }

    @Test
    fun selectedCardSurvivesRecreation() {
        val controller = open()
        waitUntil("both cards listed") { controller.get().cards().size == 2 }

        // Tapping the second row selects card 32, which the server records as the selected one.
        controller.get().rows()[1].performClick()
        waitUntil("the card selected") { controller.get().rows()[1].findViewById<RadioButton>(R.id.selected).isChecked }
        assertEquals(listOf(false, true), server.payments.cardsOf(7).map { it.selected })

        // recreate destroys and rebuilds the activity as a configuration change would. The
        // selection and the description must show again afterwards.
        controller.recreate()
        val activity = controller.get()
        waitUntil("the cards listed again") { activity.cards().size == 2 }
        assertEquals(listOf(false, true), activity.rows().map { it.findViewById<RadioButton>(R.id.selected).isChecked })
        assertTrue(activity.window.decorView.shownTexts().contains("Charged after the trip\nNo fees"))
        activity.findViewById<View>(R.id.bindCardLink).performClick()
        assertEquals(AccountActivity.ACTION_BIND_CARD, shadowOf(activity).nextStartedActivity.action)
    }
}
