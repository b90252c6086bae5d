/*
 * Tests PaymentMethodsViewModel as a screen obtains it: each panel call builds an AccountActivity,
 * takes a model under its own key from a ViewModelProvider, and calls init with the panel's
 * arguments. The model publishes through LiveData: paymentMethods pairs the method list with the
 * selected method, while emptyState, nonEmptyState, errorMessage and completion report on the
 * load. Methods and their tariffs come from the local TaxiServer, and a Kaspro account in the
 * memory cache adds an entry with a null id.
 */
package com.priravik.priravik.feature.payments.panel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.core.AppComponent
import com.priravik.base.R
import com.priravik.priravik.feature.payments.account.AccountActivity
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.kaspro.KasproAccount
import com.priravik.priravik.struct.kaspro.KasproAccountState
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TaxiServer().start()
    /**
     * The type of the entry that a Kaspro account adds; its id reads as null.
     */
    private val kaspro = "LocalRegisterKaspro"

    @Before
    fun setUp() {
        server.pointApp(app)
    }

    @After
    fun tearDown() = server.close()

    /** The panel's view model as a screen gets it from the component, started with the panel's arguments. */
    private fun panel(key: String, vararg args: Pair<String, Any?>): PaymentMethodsViewModel {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        // Different keys give different models, so two panels in one test do not share state.
        return ViewModelProvider(activity)[key, PaymentMethodsViewModel::class.java].also { it.init(bundleOf(*args)) }
    }

    /** A panel whose load fails, once its completion has come, with the error messages it reported. */
    private fun failedLoad(key: String): Pair<PaymentMethodsViewModel, List<Int>> {
        val model = panel(key)
        val errors = ArrayList<Int>()
        // observeForever needs no lifecycle owner, and every reported error id is collected.
        model.errorMessage.observeForever { errors += it }
        var done = false
        // Any emission on completion counts as the end of the load.
        model.completion.observeForever { done = true }
        waitUntil("the $key load ended") { done }
        return model to errors
    }

    /**
     * Each method as "id type", or null before any list has been published.
     */
    private fun PaymentMethodsViewModel.shown() = paymentMethods.value?.first?.map { "${it.id} ${it.type}" }

    @Test
    fun outsideATripShowsCachedMethodsThenLoadedOnesKeepingTheSelection() {
        // A registered Kaspro account adds its entry at the end of the list.
        AppComponent.getInstance(app).memoryCache["KasproAccount"] = KasproAccount(1, KasproAccountState.Registered)
        server.payments.methods += listOf(PaymentMethod(1, "cash", "Cash"), PaymentMethod(5, "corporate", "Company account"))
        // Method 5 is tied to tariff 3, which the first panel receives as its selected tariffs.
        server.payments.methodTariffs[5] = setOf(3)
        val first = panel("first", "extraSelectedTariffs" to arrayListOf(3))
        waitUntil("the methods loaded") { first.shown() == listOf("1 cash", "5 corporate", "null $kaspro") }

        // Added after the first load, so the second panel first shows the three cached methods and
        // then the four loaded ones.
        server.payments.methods += PaymentMethod(5, "card", "Bank card")
        // The selected method is passed in as id 5 with type CARD.
        val second = panel("second", "extraSelectedPaymentMethod" to PaymentMethod(5, "CARD"))

        // Before its own load finishes, the second panel shows the first panel's list, keeps the
        // selection it was given and reports non-empty.
        assertEquals(listOf("1 cash", "5 corporate", "null $kaspro"), second.shown())
        assertEquals("5 CARD", second.paymentMethods.value?.second?.let { "${it.id} ${it.type}" })
        assertEquals(true, second.nonEmptyState.value)
        waitUntil("the loaded methods shown") { second.shown()?.size == 4 }
        assertEquals(listOf("1 cash", "5 corporate", "5 card", "null $kaspro"), second.shown())
        // After loading, the selection is the loaded method titled Bank card, and nonEmptyState
        // reads false.
        assertEquals("Bank card", second.paymentMethods.value?.second?.title)
        assertEquals(false, second.nonEmptyState.value)
    }

    @Test
    fun aFailedLoadCompletesAndReportsAnErrorOnlyWhenOffline() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network reports internet before the first failing load.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // With the server closed, every load fails.
        server.close()
        // While online, the failed load reports no error.
        assertTrue(failedLoad("online").second.isEmpty())

        // Removed from the same capabilities object registered above, so the second load sees no
        // internet.
        shadowOf(internet).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val (offline, offlineErrors) = failedLoad("offline")
        assertEquals(listOf(R.string.ProgramErrorMsg), offlineErrors)
        // Offline, the panel reports an empty state and has no selected method.
        assertEquals(true, offline.emptyState.value)
        assertNull(offline.paymentMethods.value?.second)
    }
}
