/*
 * Tests WaitDriverOfferDialog shown over an AboutActivity. With an offer, the sheet expands, shows
 * the offer's three texts in order and closes when its button is tapped, logging a click event
 * with the trip id. Without an offer in its arguments, it dismisses itself and logs a close event.
 * Analytics events are read back from the shadow log under the tag Analytics.
 */
package app.offerdialog

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.priravik.priravik.feature.about.AboutActivity
import com.priravik.priravik.feature.shownTexts
import com.priravik.priravik.feature.tap
import com.priravik.priravik.feature.waitUntil
import com.priravik.priravik.struct.WaitDriverOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WaitDriverOfferDialogTest {

    // The sheet over a screen of the app.
    private val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun theOfferIsShownAndItsButtonHidesItReportingTheTrip() {
        val dialog = WaitDriverOfferDialog.newInstance(41, WaitDriverOffer("Your driver is running late", "Take 10% off your next trip", "Thanks"))
        dialog.show(host.supportFragmentManager, "offer")
        // The BottomSheetBehavior belongs to the parent of the dialog's view, the sheet container.
        waitUntil("the sheet up") { BottomSheetBehavior.from(dialog.requireView().parent as View).state == STATE_EXPANDED }
        assertEquals(listOf("Your driver is running late", "Take 10% off your next trip", "Thanks"),
            dialog.requireView().shownTexts())

        // tap clicks the text's parent, which is the button section.
        dialog.requireView().tap("Thanks")

        waitUntil("the sheet gone") { host.supportFragmentManager.findFragmentByTag("offer") == null }
        assertTrue(events().contains("wait_driver_offer_click {trip_id=41}"))
    }

    @Test
    fun withoutAnOfferTheSheetDismisses() {
        // Only the trip id is supplied, under extraTripId, so the dialog has no offer to show.
        WaitDriverOfferDialog().apply { arguments = Bundle().apply { putLong("extraTripId", 41) } }
            .show(host.supportFragmentManager, "offer")

        waitUntil("the sheet gone") { host.supportFragmentManager.findFragmentByTag("offer") == null }
        assertTrue(events().contains("wait_driver_offer_close {trip_id=41}"))
    }
}
