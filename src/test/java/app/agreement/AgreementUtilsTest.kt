/*
 * Robolectric tests for getButtonText and openUrlOrShowError, checked against the app's real
 * string resources. The button text depends on the AgreementFlow and, for NORMAL, on the
 * process-wide FeatureUtils.setPriceEnabled flag, which tearDown turns off again so later tests
 * start with it off.
 */
package app.agreement

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.notification.FeatureUtils
import com.priravik.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AgreementUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        FeatureUtils.setPriceEnabled = false
    }

    @Test
    fun buttonTextFollowsTheFlowAndTheSetPriceFlag() {
        assertEquals(app.getString(R.string.DoOrder), getButtonText(AgreementFlow.NORMAL, app))
        assertEquals(app.getString(R.string.next2), getButtonText(AgreementFlow.AGREEMENT_PANEL, app))
        assertEquals(app.getString(R.string.ConfirmRentCarAgreement), getButtonText(AgreementFlow.AGREEMENT_ON_MAIN, app))
        // A flow with no text of its own gets the dash string.
        assertEquals(app.getString(R.string.mdash), getButtonText(AgreementFlow.UNKNOWN, app))

        FeatureUtils.setPriceEnabled = true
        assertEquals(app.getString(R.string.SetPrice), getButtonText(AgreementFlow.NORMAL, app))
        // The flag changes only NORMAL; AGREEMENT_PANEL keeps next2.
        assertEquals(app.getString(R.string.next2), getButtonText(AgreementFlow.AGREEMENT_PANEL, app))
    }

    @Test
    fun blankUrlShowsTheErrorToastAndOpensNothing() {
        // A URL that holds only whitespace counts as blank.
        openUrlOrShowError(" ", app)

        assertEquals(app.getString(R.string.ProgramErrorMsg), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun urlOpensAViewerAndShowsNoToast() {
        openUrlOrShowError("https://example.org/terms", app)

        // The started intent is read from the shadow application, so no real viewer has to exist.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://example.org/terms"), intent.data)
        assertNull(ShadowToast.getLatestToast())
    }
}
