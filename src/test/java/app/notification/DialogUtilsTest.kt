/*
 * Tests DialogUtils.showDialog3001 on a live activity. It puts the question and the two button
 * labels into an AlertDialog shown from an ActivityDialog fragment, and it shows nothing when the
 * given id list already holds 3001 or when the activity is finishing.
 */
package app.notification

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.priravik.priravik.feature.about.AboutActivity
import dialogs.ActivityDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {

    private val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun show(tag: String, dialogs: List<Int>?) {
        DialogUtils.showDialog3001(activity, tag, "Allow location access?", "Allow", "Deny", dialogs)
        // Idling the main looper lets the fragment transaction commit and the dialog appear before
        // any assertion runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsOneDialogWithItsTextsOnALiveActivity() {
        show("location", null)
        // A second call with the same tag must not add a second dialog.
        show("location", null)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Allow location access?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Deny", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // Exactly one fragment and one shown dialog prove the repeated call was ignored.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<ActivityDialog>().size)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aListedIdOrAFinishingActivityShowsNone() {
        // The list contains 3001, so no dialog is shown.
        show("listed", listOf(3002, 3001))
        assertNull(activity.supportFragmentManager.findFragmentByTag("listed"))

        activity.finish()
        show("finishing", null)
        assertNull(activity.supportFragmentManager.findFragmentByTag("finishing"))
        // Neither call put a dialog on screen.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
